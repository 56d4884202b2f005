/*
 * Finds the feed container, the category row, the search box, the search and more buttons and the
 * cover-flow list by id, and assigns each into the fragment's fields after checking it against its
 * expected type. A missing id or a wrong type fails at bind time with the quoted field name.
 * unbind is empty because no listeners are set here.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmenex.com.mdjfifen.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import melmenex.com.mdjfifen.R;

public class WallpaperFragment_ViewBinding implements Unbinder {
    @UiThread
    public WallpaperFragment_ViewBinding(WallpaperFragment fragment, View view) {
        fragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.checkList = Utils.findRequiredViewAsType(view, R.id.checkList, "field 'checkList'", RecyclerView.class);
        fragment.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        fragment.qibSearch = Utils.findRequiredViewAsType(view, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
        fragment.rcf = Utils.findRequiredViewAsType(view, R.id.rcf, "field 'rcf'", RecyclerCoverFlow.class);
        fragment.qibMore = Utils.findRequiredViewAsType(view, R.id.qib_more, "field 'qibMore'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
