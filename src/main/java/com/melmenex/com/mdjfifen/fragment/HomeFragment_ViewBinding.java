/*
 * Butter Knife binding for HomeFragment. It assigns the four field views from the inflated layout
 * and routes clicks on the switch, the three shortcuts and the delete button to
 * HomeFragment.onClick, which tells them apart by view id. Each clicked view is also kept in a
 * field of this binding.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import melmenex.com.mdjfifen.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private View viewQibSwitch;
    private View viewQib1;
    private View viewQib2;
    private View viewQib3;
    private View viewQibDelete;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
        // qib_switch is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.qib_switch, "field 'qibSwitch' and method 'onClick'");
        target.qibSwitch = Utils.castView(view, R.id.qib_switch, "field 'qibSwitch'", QMUIAlphaImageButton.class);
        viewQibSwitch = view;
        // Butter Knife's DebouncingOnClickListener filters clicks that arrive in quick succession
        // before handing them to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The shortcuts and the delete button have no field in the fragment, so only their
        // presence is checked and a listener attached.
        view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
        viewQib1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
        viewQib2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib3, "method 'onClick'");
        viewQib3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_delete, "method 'onClick'");
        viewQibDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Leaves the listeners and the stored view references in place.
     */
    @Override
    public void unbind() {
    }
}
