/*
 * Shows the saved photo albums as a horizontal list and as a banner, and lets the user add an
 * album through a name dialog, delete one by long press, or open one. Taps on add, a banner page
 * or a list item do not act at once: they store the request in pendingAction or selectedFolder and
 * call showAd. runPendingAction, which initData posts, later carries out whichever request is
 * stored and then clears it. Album rows are read from and written to the LitePal database.
 * loadFolders reloads both views from it in initView, on each resume and after an add.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.util.DateUtil;
import com.melmenex.com.mdjfifen.activity.AlbumPhotoActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.AlbumAdapter;
import com.melmenex.com.mdjfifen.adapter.ImageTitleAdapter;
import com.melmenex.com.mdjfifen.entity.FolderModel;
import com.melmenex.com.mdjfifen.view.DialogAdd;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import melmenex.com.mdjfifen.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("all")
public class AlbumFragment extends AdFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;
    @BindView(R.id.empty_ic)
    ImageView emptyIc;
    /**
     * Holds the rows last shown in the list, in LitePal's default findAll order; it is reassigned
     * on each loadFolders.
     */
    private List<FolderModel> folders = new ArrayList<>();
    private AlbumAdapter folderAdapter;
    // -1: nothing pending, 0: add a new album
    private int pendingAction = -1;
    /**
     * Album tapped in the banner or the list, waiting for runPendingAction to open it; null when
     * nothing is waiting.
     */
    private FolderModel selectedFolder;
    /**
     * Only ever assigned and used inside runPendingAction.
     */
    private Intent pendingIntent;

    private void onAddClick(View view) {
        // Only records the request; the name dialog opens from runPendingAction.
        pendingAction = 0;
        showAd();
    }

    private void loadFolders() {
        folders = LitePal.findAll(FolderModel.class);
        // This second query, newest first by descending id, feeds only the banner, while the list
        // gets the findAll result.
        List<FolderModel> list = LitePal.order("id desc").find(FolderModel.class);
        folderAdapter.setList(folders);
        // With 8 albums the banner shows the 5 newest. With 1 to 5 it shows all of them. With none
        // the empty icon shows and the banner is emptied.
        if (list.size() > 5) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(list.subList(0, 5));
        } else if (list.size() > 0 && list.size() < 6) {
            emptyIc.setVisibility(View.GONE);
            banner.setDatas(list);
        } else {
            emptyIc.setVisibility(View.VISIBLE);
            banner.setDatas(list);
        }
    }

    /**
     * An add request wins over a selected album: if both are set, only the dialog opens, and the
     * selection is still discarded at the end.
     */
    private void runPendingAction() {
        if (pendingAction != -1) {
            new DialogAdd(mContext).setImgListener(folderName -> {
                // Names must be unique: an exact-match query on folderName rejects a duplicate
                // with a tip instead of saving a second row.
                if (LitePal.where("folderName=?", folderName).find(FolderModel.class).size() > 0) {
                    showTip("相册已存在");
                } else {
                    FolderModel model = new FolderModel();
                    model.setFolderName(folderName);
                    model.setTime(DateUtil.getTodayString());
                    model.save();
                }
                // Runs for both outcomes, so the list and the banner match the database after the
                // dialog callback.
                loadFolders();
            }).show();
        } else if (selectedFolder != null) {
            pendingIntent = new Intent(mContext, AlbumPhotoActivity.class);
            // Only the folder name is passed, under the key title.
            pendingIntent.putExtra("title", selectedFolder.getFolderName());
            startActivity(pendingIntent);
        }
        // Both requests are cleared after every run, so a later call with nothing stored does
        // nothing.
        pendingAction = -1;
        selectedFolder = null;
    }

    private void onBannerClick(Object data, int position) {
        // Banner data comes only from the FolderModel lists set in loadFolders, so the cast holds.
        selectedFolder = (FolderModel) data;
        showAd();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("提示信息：")
                .setMessage("删除后，本相册下的数据会清空，确定要删除本相册吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    // The position captured at long-press time is resolved against the adapter
                    // only when Delete is pressed.
                    FolderModel model = folderAdapter.getItem(position);
                    // The row is deleted by id, then the same object is removed from the adapter
                    // so the list updates without a reload.
                    LitePal.delete(FolderModel.class, model.getId());
                    folderAdapter.remove(model);
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                })
                .show();
        // Returning true consumes the long press so it is not also handled as a click.
        return true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedFolder = folderAdapter.getItem(position);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        // The banner starts with no data; loadFolders at the end of initView fills it.
        banner.setAdapter(new ImageTitleAdapter(null));
        // Pages advance every 4000 ms.
        banner.setLoopTime(4000);
        banner.setIndicator(indicator, false);
        banner.setBannerGalleryEffect(10, 20);
        banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
        // Albums scroll sideways in a single row.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        folderAdapter = new AlbumAdapter();
        rv.setAdapter(folderAdapter);
        folderAdapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        folderAdapter.setOnItemClickListener((adapter, view, position) -> { onItemClick(adapter, view, position); });
        folderAdapter.setEmptyView(R.layout.empty_view);
        qibAdd.setOnClickListener(view -> onAddClick(view));
        loadFolders();
    }

    @Override
    protected void initData() {
        // Posting to rv's message queue runs the stored request after the UI-thread work already
        // in progress.
        rv.post(() -> runPendingAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so albums changed on other screens show up here.
        loadFolders();
    }
}
