/*
 * Butter Knife binding for ImageFragment that finds the two lists, the feed container and the More
 * text by id and assigns them to the fragment's fields; each lookup throws if the id is missing or
 * the view has another type.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import melmenex.com.mdjfifen.R;

public class ImageFragment_ViewBinding implements Unbinder {
    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
        target.qibMore = Utils.findRequiredViewAsType(source, R.id.qib_more, "field 'qibMore'", QMUIAlphaTextView.class);
    }

    /**
     * Fields stay assigned; nothing is cleared here.
     */
    @Override
    public void unbind() {
    }
}
