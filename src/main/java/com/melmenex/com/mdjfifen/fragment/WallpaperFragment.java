/*
 * Shows wallpaper categories as a horizontal row of choices, and the wallpapers of the chosen
 * category in a cover-flow list loaded from the database on worker threads. Three user actions
 * each store their target in a field and call showAd: opening an image, searching a keyword, and
 * asking for more of a category. openPendingViewer, posted from initData, then opens one stored
 * target by a fixed priority and clears all three. Opening an image is gated on a storage
 * permission check; if the check fails, a dialog explains the need before asking.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.melmenex.com.mdjfifen.activity.ImageActivity;
import com.melmenex.com.mdjfifen.activity.SearchActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.CFAdapter;
import com.melmenex.com.mdjfifen.adapter.CheckAdapter;
import com.melmenex.com.mdjfifen.entity.DataModel;
import com.melmenex.com.mdjfifen.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import melmenex.com.mdjfifen.R;

import d.c.a.j;

import java.util.Arrays;
import java.util.List;

public class WallpaperFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.checkList)
    RecyclerView checkList;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.qib_more)
    QMUIAlphaImageButton qibMore;

    private CheckAdapter checkAdapter;
    private CFAdapter coverAdapter;
    private List<DataModel> wallpaperList;
    /**
     * Holds a database tag, which is not always a label from categories, since positions 0 and 1
     * map to fixed tags. This starting value is what the first load at the end of initView
     * queries.
     */
    private String currentCategory = "美女";
    /**
     * The pending targets read by openPendingViewer. Null means not requested; for searchKeyword
     * an empty string also counts as not requested.
     */
    private String pendingCategory;
    private String searchKeyword;
    private String downloadUrl;

    /**
     * Labels for the category row in row order, so each index matches the position handled in
     * onCategoryClick.
     */
    private final String[] categories = {"女生", "男生", "动漫", "唯美", "风景"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);

        // 搜索关键词
        qibSearch.setOnClickListener(v -> onSearchClick(v));
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ENTER key-down runs the search, so the matching key-up does not run it a
                // second time.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    searchKeyword = search.getText().toString();
                    QMUIKeyboardHelper.hideKeyboard(search);
                    if (TextUtils.isEmpty(searchKeyword)) {
                        showTip("未输入关键词");
                    } else {
                        // Same rule as onSearchClick: an empty keyword only shows a tip and no ad.
                        showAd();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });

        // 分类列表
        checkList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(categories));
        checkList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        // 图片列表
        coverAdapter = new CFAdapter();
        rcf.setAdapter(coverAdapter);
        rcf.set3DItem(true);
        rcf.setLoop();
        rcf.setAlphaItem(true);
        coverAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        qibMore.setOnClickListener(v -> onMoreClick(v));

        loadWallpapers(currentCategory);
    }

    @Override
    protected void initData() {
        flFeed.post(() -> openPendingViewer());
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        checkAdapter.setCheckedPosition(position);
        // For example, position 1 loads a fixed tag rather than the row's label, while position 3
        // loads the label at categories[3] as the adapter returns it.
        switch (position) {
            case 0:
                currentCategory = "美女";
                break;
            case 1:
                currentCategory = "男";
                break;
            default:
                currentCategory = checkAdapter.getItem(position);
                break;
        }
        // Each call starts a new worker thread; results from an earlier choice are discarded by
        // the check in fetchWallpapers.
        loadWallpapers(currentCategory);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel item = coverAdapter.getItem(position);
        // The ad runs, with the picture pending, only when j.d accepts the storage permission.
        // Otherwise the user is asked first and no ad shows on this tap.
        if (j.d(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // item.content is stored as the address that openPendingViewer later hands to the
            // image preview.
            downloadUrl = item.content;
            showAd();
        } else {
            new QMUIDialog.MessageDialogBuilder(mContext).setTitle("使用该功能需要以下权限：").setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容").addAction("否", (dialog, index) -> dialog.dismiss()).addAction("是", (dialog, index) -> onPermissionConfirm(dialog, index)).show();
        }
    }

    private void onPermissionConfirm(QMUIDialog dialog, int index) {
        j.m(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onMoreClick(View view) {
        // Copied at tap time; a later category tap changes currentCategory but not this value.
        pendingCategory = currentCategory;
        showAd();
    }

    private void onSearchClick(View v) {
        searchKeyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        // TextUtils.isEmpty treats both null and an empty string as empty, so empty input never
        // reaches showAd.
        if (TextUtils.isEmpty(searchKeyword)) {
            showTip("未输入关键词");
        } else {
            showAd();
        }
    }

    // Opens whatever was requested before the ad was shown
    private void openPendingViewer() {
        // Priority is image URL, then search keyword, then category. Only the first one set is
        // acted on.
        if (downloadUrl != null) {
            ImagePreview.getInstance().setContext(requireContext()).G(downloadUrl).H(true).I(true).J();
        } else if (!TextUtils.isEmpty(searchKeyword)) {
            SearchActivity.start(mContext, searchKeyword);
        } else if (pendingCategory != null) {
            ImageActivity.start(mContext, pendingCategory);
        }
        // Cleared so the next initData does not reopen the same image, search or category.
        searchKeyword = null;
        downloadUrl = null;
        pendingCategory = null;
    }

    private void loadWallpapers(String category) {
        // Each category change starts its own thread. The result lands in wallpaperList on the UI
        // thread, unless another category was chosen meanwhile.
        Thread thread = new Thread(() -> fetchWallpapers(category));
        thread.start();
    }

    private void fetchWallpapers(String category) {
        // Runs on the worker thread started by loadWallpapers; only the UI-thread block below
        // touches wallpaperList and the adapter.
        List<DataModel> list = DatabaseHelper.queryStaticByTag(category);
        mActivity.runOnUiThread(() -> {
            // Suppose the user taps position 2 and then position 3 before the first query returns.
            // currentCategory then holds the position-3 tag, so the position-2 list fails this
            // check and is dropped.
            if (category.equals(currentCategory)) {
                wallpaperList = list;
                showWallpapers();
            }
        });
    }

    private void showWallpapers() {
        // Replaces the cover-flow contents with the whole list for the current category.
        coverAdapter.setList(wallpaperList);
    }
}
