/*
 * Home screen with a grid of editing functions, three shortcut buttons and a two-column grid of
 * saved works read from LitePal. Taps on a function, a shortcut or a work only store a request in
 * pendingAction or selectedWork and call showAd. runPendingAction, which initData posts, then goes
 * to the camera path, the jigsaw screen, the image picker or the work preview, and clears the
 * stored request. Images chosen in the picker come back through the launcher registered in
 * onAttach and open PsActivity. The function grid can be collapsed to one row or expanded, and
 * works can be deleted after confirmation.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.App;
import com.melmenex.com.mdjfifen.activity.CameraActivity;
import com.melmenex.com.mdjfifen.activity.JigsawModelActivity;
import com.melmenex.com.mdjfifen.activity.PreviewImgActivity;
import com.melmenex.com.mdjfifen.activity.PsActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.adapter.EditFunAdapter;
import com.melmenex.com.mdjfifen.adapter.MyWorkAdapter;
import com.melmenex.com.mdjfifen.decoration.GridSpaceItemDecoration;
import com.melmenex.com.mdjfifen.entity.WorkModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.r;

import melmenex.com.mdjfifen.R;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.qib_switch)
    QMUIAlphaImageButton qibSwitch;
    /**
     * Registered in onAttach; its callback opens the editor with the first picked image.
     */
    private ActivityResultLauncher<MediaPickerParameter> mediaPickerLauncher;
    private EditFunAdapter funAdapter;
    private MyWorkAdapter workAdapter;
    // -1: nothing pending; otherwise a function position or a shortcut code (11-13)
    private int pendingAction = -1;
    /**
     * Work tapped in the grid, waiting to be previewed; null when nothing is waiting.
     */
    private WorkModel selectedWork;
    /**
     * Ten function icons; an icon's position in this array is what pendingAction stores, so
     * reordering it changes which action each icon triggers.
     */
    private Integer[] funIcons = {
            R.mipmap.home_menu_edit01,
            R.mipmap.home_menu_edit02,
            R.mipmap.home_menu_edit03,
            R.mipmap.home_menu_edit04,
            R.mipmap.home_menu_edit05,
            R.mipmap.home_menu_edit06,
            R.mipmap.home_menu_edit07,
            R.mipmap.home_menu_edit08,
            R.mipmap.home_menu_edit09,
            R.mipmap.home_menu_edit10
    };
    /**
     * False shows only the first four icons, true shows all ten; qib_switch flips it.
     */
    private boolean funExpanded = false;

    /**
     * Bound as the child-click listener for R.id.delete, so it runs only for taps on a row's
     * delete view.
     */
    private void onWorkDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("Tip：")
                .setMessage("是否删除该作品")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction(0, "是", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> deleteWork(position, dialog, index))
                .show();
    }

    private void onWorkClick(BaseQuickAdapter adapter, View view, int position) {
        selectedWork = workAdapter.getItem(position);
        showAd();
    }

    private void refreshFunList() {
        if (funExpanded) {
            funAdapter.setList(Arrays.asList(funIcons));
            qibSwitch.setBackgroundResource(R.mipmap.home_menu_up);
        } else {
            // The first four positions are the same in both states, so a click position means the
            // same function either way, and four icons fill one row of the 4-column grid.
            funAdapter.setList(Arrays.asList(funIcons).subList(0, 4));
            qibSwitch.setBackgroundResource(R.mipmap.home_menu_down);
        }
    }

    private void loadWorks() {
        // Newest work first, by descending id.
        List<WorkModel> list = LitePal.order("id desc").find(WorkModel.class);
        workAdapter.setList(list);
    }

    private void openCamera() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        startActivity(intent);
    }

    /**
     * Example: the seventh icon gives position 6 and opens JigsawModelActivity. The second
     * shortcut stores 12 and goes to r.f with the camera and write-storage permission names and
     * openCamera as callback. Any other value, such as 0 or 11, opens the picker for an image with
     * that value as request code. A stored function request wins over a selected work.
     */
    private void runPendingAction() {
        if (pendingAction != -1) {
            switch (pendingAction) {
                case 12:
                    r.f(getChildFragmentManager(), mActivity, App.getContext().getString(R.string.permission_camera_storage), () -> openCamera(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case 6:
                    startActivity(new Intent(mContext, JigsawModelActivity.class));
                    break;
                default:
                    // The request code carries pendingAction, while the result callback in
                    // onAttach reads only the first picked path.
                    mediaPickerLauncher.launch(new MediaPickerParameter().image().requestCode(pendingAction));
                    break;
            }
        } else if (selectedWork != null) {
            startActivity(new Intent(mContext, PreviewImgActivity.class).putExtra("Picture", selectedWork.getImg()));
        }
        // Cleared after every run, so a later call with nothing stored does nothing.
        pendingAction = -1;
        selectedWork = null;
    }

    private void onFunClick(BaseQuickAdapter adapter, View view, int position) {
        pendingAction = position;
        showAd();
    }

    private void deleteWork(int position, QMUIDialog dialog, int index) {
        WorkModel model = workAdapter.getItem(position);
        // Deletes the database row by id, then removes the same object from the adapter so the
        // grid updates without a reload.
        LitePal.delete(WorkModel.class, model.getId());
        workAdapter.remove(model);
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        // Four functions per row.
        funList.setLayoutManager(new GridLayoutManager(mContext, 4));
        funList.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(mContext, 6), QMUIDisplayHelper.dp2px(mContext, 29)));
        // Built with all ten icons, then cut to four by refreshFunList at the end of initView,
        // since funExpanded starts false.
        funAdapter = new EditFunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunClick(adapter, view, position));
        rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 5)));
        workAdapter = new MyWorkAdapter();
        rv.setAdapter(workAdapter);
        // Registers the delete view so taps on it reach the child-click listener instead of the
        // item-click listener.
        workAdapter.addChildClickViewIds(R.id.delete);
        workAdapter.setOnItemChildClickListener((adapter, view, position) -> onWorkDeleteClick(adapter, view, position));
        workAdapter.setOnItemClickListener((adapter, view, position) -> onWorkClick(adapter, view, position));
        workAdapter.setEmptyView(R.layout.empty_layout);
        loadWorks();
        refreshFunList();
    }

    @Override
    protected void initData() {
        // Posted to the UI-thread queue so the stored request runs after the work already in
        // progress.
        flFeed.post(() -> runPendingAction());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib1:
                pendingAction = 11;
                showAd();
                break;
            case R.id.qib2:
                pendingAction = 12;
                showAd();
                break;
            case R.id.qib3:
                pendingAction = 13;
                showAd();
                break;
            case R.id.qib_switch:
                // Flip first, then redraw the list and the arrow icon from the new state.
                funExpanded = !funExpanded;
                refreshFunList();
                break;
            case R.id.qib_delete:
                // Toggles the adapter's delete mode; notifyDataSetChanged rebinds every row so
                // each is redrawn under the new mode.
                workAdapter.toggleDeleteMode();
                workAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered here, before the fragment is created, as androidx requires for activity
        // result launchers.
        mediaPickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> {
            // Does nothing when the picker returns without a selection; otherwise only the first
            // result is used.
            if (result.isPicker()) {
                PsActivity.Companion.start(mContext, result.getResultData().get(0).getPath());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so works added on other screens appear.
        loadWorks();
    }
}
