/*
 * Shows a list of articles and an image-pick button under a feed ad, and holds both actions back
 * until after an ad. A tap only records the choice, in selectedArticle or pendingAction, and calls
 * showAd. handlePendingAction, posted from initData, then opens the article or launches the picker
 * and clears both fields. A picked image comes back through the launcher registered in onAttach
 * and opens the drawing screen with the first file's path.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.activity.ArticleDetailActivity;
import com.melmenex.com.mdjfifen.activity.PhotoDrawActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.Article1Adapter;
import com.melmenex.com.mdjfifen.entity.ArticleModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import melmenex.com.mdjfifen.R;

public class Tab1Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    TextView qib2;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Article1Adapter articleAdapter;
    private ArticleModel selectedArticle;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
    private static final int ACTION_PICK_IMAGE = 1;
    /**
     * -1 means no pending action; ACTION_PICK_IMAGE is the only other value ever set.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        articleAdapter = new Article1Adapter();
        articleAdapter.setList(ArticleModel.getData());
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleItemClick(adapter, view, position));
        qib1.setOnClickListener(v -> onPickImageClick(v));
    }

    @Override
    protected void initData() {
        // Posting defers the check to a later pass of the main looper instead of running it inside
        // initData.
        flFeed.post(() -> handlePendingAction());
    }

    // Runs the action that was queued before the ad was shown
    private void handlePendingAction() {
        // A pending pick wins over a selected article: tapping an article and then the pick button
        // launches only the picker, and the article is dropped.
        if (pendingAction != -1) {
            if (pendingAction == ACTION_PICK_IMAGE) {
                PickerMediaParameter request = new PickerMediaParameter();
                request.picture();
                // The request code is 1, which matches the check in onPickMediaResult, so results
                // carrying any other code are ignored.
                request.requestCode(pendingAction);
                pickMediaLauncher.launch(request);
            }
        } else if (selectedArticle != null) {
            ArticleDetailActivity.start(getContext(), selectedArticle);
        }
        // Both fields are reset whichever branch ran, so the next pass does nothing unless a new
        // tap records something.
        selectedArticle = null;
        pendingAction = -1;
    }

    private void onArticleItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedArticle = articleAdapter.getItem(position);
        showAd();
    }

    private void onPickImageClick(View v) {
        pendingAction = ACTION_PICK_IMAGE;
        showAd();
    }

    private void onPickMediaResult(PickerMediaResult result) {
        if (result.isSuccess() && result.getRequestCode() == ACTION_PICK_IMAGE) {
            // Only the first picked item is used.
            String mediaPath = result.getData().get(0).getPath();
            PhotoDrawActivity.Companion.start(mActivity, mediaPath);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registering here, before the fragment is created, stays within the window in which the
        // Activity Result API allows registration; the later launch from handlePendingAction
        // relies on this.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickMediaResult(result));
    }
}
