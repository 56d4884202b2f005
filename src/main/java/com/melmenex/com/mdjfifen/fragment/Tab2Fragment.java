/*
 * Shows a list of records loaded from the database, plus an image-pick button, under a feed ad.
 * Loading runs on a worker thread and hands the list back to the UI thread, where a fixed slice of
 * it is shown. A tap on a row or on the pick button only records the choice and calls showAd.
 * handlePendingAction, posted from initData, later opens the detail screen or launches the picker
 * and clears the choice. A picked image opens the editing screen with the first file's path.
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
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.melmenex.com.mdjfifen.activity.DetailActivity;
import com.melmenex.com.mdjfifen.activity.PsActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.ManhuaAdapter;
import com.melmenex.com.mdjfifen.entity.Data1Model;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import melmenex.com.mdjfifen.R;

import java.util.List;

public class Tab2Fragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    TextView qib2;
    @BindView(R.id.rv)
    RecyclerView rv;

    private List<Data1Model> dataList;
    private ManhuaAdapter manhuaAdapter;
    private Data1Model selectedItem;
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
    private static final int ACTION_PICK_IMAGE = 1;
    /**
     * -1 means nothing is pending; ACTION_PICK_IMAGE is the only other value ever set.
     */
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        manhuaAdapter = new ManhuaAdapter();
        rv.setAdapter(manhuaAdapter);
        manhuaAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        startLoading();
        qib1.setOnClickListener(v -> onPickImageClick(v));
    }

    @Override
    protected void initData() {
        flFeed.post(() -> handlePendingAction());
    }

    // Runs the action that was queued before the ad was shown
    private void handlePendingAction() {
        // A pending pick wins over a selected row, and both fields are reset after either branch,
        // so a second pass opens nothing.
        if (pendingAction != -1) {
            if (pendingAction == ACTION_PICK_IMAGE) {
                PickerMediaParameter request = new PickerMediaParameter();
                request.picture();
                // No request code is set here, and onPickMediaResult checks only for success.
                pickMediaLauncher.launch(request);
            }
        } else if (selectedItem != null) {
            DetailActivity.start(getContext(), selectedItem);
        }
        selectedItem = null;
        pendingAction = -1;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = manhuaAdapter.getItem(position);
        showAd();
    }

    private void onPickImageClick(View v) {
        pendingAction = ACTION_PICK_IMAGE;
        showAd();
    }

    private void onPickMediaResult(PickerMediaResult result) {
        if (result.isSuccess()) {
            // Only the first picked item is used.
            String mediaPath = result.getData().get(0).getPath();
            PsActivity.Companion.start(mContext, mediaPath);
        }
    }

    private void startLoading() {
        // The worker thread starts only when this post runs on the main looper, after initView has
        // returned.
        flFeed.post(() -> startLoadThread());
    }

    private void startLoadThread() {
        Thread loadThread = new Thread(() -> fetchData());
        loadThread.start();
    }

    private void fetchData() {
        // Runs on the worker thread; dataList is written here and read by showData only after
        // runOnUiThread hands control back.
        dataList = DatabaseHelper.queryManhuaList();
        // With 50 rows, showData shows indices 20 to 49, which is 30 rows; with 10 rows, both
        // bounds clamp to 10 and the list is empty.
        mActivity.runOnUiThread(() -> showData());
    }

    // Only a slice of the loaded list is shown
    private void showData() {
        // Shows indices 20 to 89, 70 rows, or those of them that came back. The slice is backed by
        // dataList, not a copy.
        manhuaAdapter.setList(dataList.subList(Math.min(20, dataList.size()), Math.min(90, dataList.size())));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered before the fragment is created, as the Activity Result API requires, so that
        // handlePendingAction can launch it later.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickMediaResult(result));
    }
}
