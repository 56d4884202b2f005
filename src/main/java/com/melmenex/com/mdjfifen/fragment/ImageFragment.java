/*
 * Shows a row of category buttons and a two-column staggered grid of up to 30 images loaded from
 * DatabaseHelper by a fixed tag. Tapping a category or More stores a category number in
 * pendingAction. Tapping an image stores its content in pendingContent when j.d passes. Each of
 * these then calls showAd. runPendingAction, which initData posts, previews the stored image or
 * opens SearchActivity with the stored category, then clears both.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.melmenex.com.mdjfifen.activity.SearchActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.ImageFunAdapter;
import com.melmenex.com.mdjfifen.adapter.StagAdapter;
import com.melmenex.com.mdjfifen.entity.BtnModel;
import com.melmenex.com.mdjfifen.entity.DataModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import melmenex.com.mdjfifen.R;

import d.c.a.j;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends AdFragment {

    /**
     * Full query result; only its first 30 entries reach the grid.
     */
    private List<DataModel> items = new ArrayList<>();
    private StagAdapter stagAdapter;
    private ImageFunAdapter funAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.qib_more)
    QMUIAlphaTextView qibMore;
    // -1: nothing pending; otherwise the search category to open
    private int pendingAction = -1;
    // image to preview once the pending action runs
    private String pendingContent;

    private void showItems() {
        // Caps the grid at 30: 45 items show 30, 12 show 12, and an empty list gives subList(0,
        // 0), an empty grid.
        stagAdapter.setList(items.subList(0, Math.min(30, items.size())));
    }

    private void loadItems() {
        // The query runs on the UI thread, since loadItems is only reached through flFeed.post.
        items = DatabaseHelper.queryStaticByTag("城");
        // The grid is filled 500 ms after the query.
        flFeed.postDelayed(() -> showItems(), 500);
    }

    private void postLoadItems() {
        // Defers the query until after initView returns.
        flFeed.post(() -> loadItems());
    }

    private void runPendingAction() {
        // A stored image wins over a stored category; both are cleared at the end either way.
        if (pendingContent != null) {
            // Passes the stored content to ImagePreview through its builder calls, on the current
            // context.
            ImagePreview.getInstance()
                    .setContext(requireContext())
                    .G(pendingContent)
                    .H(true)
                    .I(true)
                    .J();
        } else if (pendingAction != -1) {
            // Example: the first category button stores 0 and the More text stores 4, and that
            // number is passed on as is.
            SearchActivity.start(mContext, pendingAction);
        }
        pendingContent = null;
        pendingAction = -1;
    }

    private void onFunClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes BtnModel.getData(), the list the adapter was built with.
        pendingAction = position;
        showAd();
    }

    private void requestStoragePermission(QMUIDialog dialog, int index) {
        // The dialog is dismissed after j.m is called, whatever j.m returns.
        j.m(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onStagClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel model = stagAdapter.getItem(position);
        boolean hasAccess = j.d(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // showAd is reached only when the storage check passes, and only then is the content
        // pending. Otherwise the user gets an explanation dialog that offers the request.
        if (hasAccess) {
            pendingContent = model.content;
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(mContext)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                    .addAction("否", (dialog, index) -> dialog.dismiss())
                    .addAction("是", (dialog, index) -> {
                        requestStoragePermission(dialog, index);
                    })
                    .show();
        }
    }

    private void onMoreClick(View view) {
        // Same value as the fifth category button's position.
        pendingAction = 4;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        funList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        funAdapter = new ImageFunAdapter(BtnModel.getData());
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunClick(adapter, view, position));
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        stagAdapter = new StagAdapter();
        rv.setAdapter(stagAdapter);
        stagAdapter.setOnItemClickListener((adapter, view, position) -> onStagClick(adapter, view, position));
        qibMore.setOnClickListener(view -> onMoreClick(view));
        postLoadItems();
    }

    @Override
    protected void initData() {
        flFeed.post(() -> runPendingAction());
    }
}
