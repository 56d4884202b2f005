/*
 * Binds the settings fragment's views and wires three buttons to its single viewClick handler,
 * which tells the buttons apart by the View it receives. The constructor looks each view up in the
 * inflated root and stores the top bar, feed container and personalized-ad icon in the fragment's
 * fields. It also keeps the three clickable views here, so unbind can later detach their listeners
 * and drop the references.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

public class SetFragment_ViewBinding implements Unbinder {
    private View personalizedAdButton;
    private View adviceButton;
    private View aboutButton;

    @UiThread
    public SetFragment_ViewBinding(SetFragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // The description names both the field and the click method, because this one view fills a
        // field and also gets a listener; the text appears only in the error thrown when the id is
        // missing.
        View personalizedAdButton = Utils.findRequiredView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        fragment.qibPersonalizedAd = Utils.castView(personalizedAdButton, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        this.personalizedAdButton = personalizedAdButton;
        // DebouncingOnClickListener collapses rapid repeat taps, so viewClick runs once per burst.
        personalizedAdButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.viewClick(view2);
            }
        });

        // The advice and about buttons are not stored on the fragment; they are kept here only so
        // unbind can reach them.
        adviceButton = Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'");
        adviceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.viewClick(view2);
            }
        });

        aboutButton = Utils.findRequiredView(view, R.id.qib_about, "method 'viewClick'");
        aboutButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.viewClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // Expects a single call after the constructor; a second call would dereference the fields
        // nulled by the first.
        personalizedAdButton.setOnClickListener(null);
        personalizedAdButton = null;
        adviceButton.setOnClickListener(null);
        adviceButton = null;
        aboutButton.setOnClickListener(null);
        aboutButton = null;
    }
}
