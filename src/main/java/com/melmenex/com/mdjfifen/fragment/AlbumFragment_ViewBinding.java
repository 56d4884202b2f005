/*
 * Butter Knife binding for AlbumFragment: the constructor finds each of the six views by id in the
 * inflated layout and stores it in the fragment's matching field.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import melmenex.com.mdjfifen.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    @UiThread
    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so a renamed id fails at bind time rather than later as a null field.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
        target.qibAdd = Utils.findRequiredViewAsType(source, R.id.qib_add, "field 'qibAdd'", QMUIAlphaImageButton.class);
        target.emptyIc = Utils.findRequiredViewAsType(source, R.id.empty_ic, "field 'emptyIc'", ImageView.class);
    }

    /**
     * Leaves the fragment's fields set; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
