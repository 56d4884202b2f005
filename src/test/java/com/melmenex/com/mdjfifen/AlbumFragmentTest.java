/*
 * Robolectric tests of the album tab. Albums are added through the add dialog, listed oldest first
 * in the recycler and newest first in the banner, opened into the photo screen and deleted through
 * a long-press dialog. Names that are empty or already used are refused. The helpers start
 * MainActivity through MainActivityTest and read results from the adapters, started intents,
 * toasts and the LitePal table.
 */
package com.melmenex.com.mdjfifen;

import static com.melmenex.com.mdjfifen.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.com.mdjfifen.activity.AlbumPhotoActivity;
import com.melmenex.com.mdjfifen.activity.MainActivity;
import com.melmenex.com.mdjfifen.adapter.AlbumAdapter;
import com.melmenex.com.mdjfifen.entity.FolderModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;

import melmenex.com.mdjfifen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {

    private static MainActivity openAlbumTab() {
        MainActivity activity = MainActivityTest.startMain();
        MainActivityTest.clickTab(activity, "相册");
        return activity;
    }

    /**
     * Taps the add button, types into the newest dialog and confirms; it returns the dialog so a
     * caller can check that it stayed open.
     */
    private static Dialog addAlbum(MainActivity activity, String name) {
        click(activity.findViewById(R.id.qib_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        click(dialog.findViewById(R.id.btn_ok));
        return dialog;
    }

    private static List<String> names(List<FolderModel> list) {
        List<String> names = new ArrayList<>();
        for (FolderModel m : list) names.add(m.getFolderName());
        return names;
    }

    /**
     * Reads the banner's items from its adapter, up to getRealCount, and returns their names.
     */
    private static List<String> bannerNames(MainActivity activity) {
        Banner<?, ?> banner = activity.findViewById(R.id.banner);
        List<FolderModel> list = new ArrayList<>();
        for (int i = 0; i < banner.getRealCount(); i++) list.add((FolderModel) banner.getAdapter().getData(i));
        return names(list);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, used to reach
     * dialog buttons by their label.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addListOpenAndDeleteAlbums() {
        MainActivity activity = openAlbumTab();
        // With no albums saved, the empty icon is shown; it is hidden once one exists.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_ic).getVisibility());
        addAlbum(activity, "旅行");
        addAlbum(activity, "家人");
        RecyclerView rv = activity.findViewById(R.id.rv);
        AlbumAdapter adapter = (AlbumAdapter) rv.getAdapter();
        assertEquals(List.of("旅行", "家人"), names(adapter.getData()));
        // The banner lists the same albums as the recycler, in reverse order.
        assertEquals(List.of("家人", "旅行"), bannerNames(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_ic).getVisibility());

        // The recycler is measured and laid out by hand so that row 0 has a view holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("旅行", intent.getStringExtra("title"));
        AlbumPhotoActivity photo = Robolectric.buildActivity(AlbumPhotoActivity.class, intent).setup().get();
        assertEquals("旅行", ((QMUITopBarLayout) photo.findViewById(R.id.topBar)).getTitleView().getText().toString());

        // a held touch: the long press is consumed, so its release opens nothing
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        // Down at time 0 and up at 1000 ms, with the looper advanced a second in between, outlasts
        // the long-press timeout, so the long press fires before the release.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        item.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Deleting removes the album from both the adapter and the database, leaving only the
        // other one.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        assertEquals(List.of("家人"), names(adapter.getData()));
        assertEquals(List.of("家人"), names(LitePal.findAll(FolderModel.class)));
    }

    @Test
    public void bannerKeepsNewestFiveAndNamesMustBeNewAndNonEmpty() {
        for (int i = 1; i <= 8; i++) {
            FolderModel model = new FolderModel();
            model.setFolderName("a" + i);
            model.save();
        }
        MainActivity activity = openAlbumTab();
        // Of eight saved albums, the banner shows only the last five saved, newest first.
        assertEquals(List.of("a8", "a7", "a6", "a5", "a4"), bannerNames(activity));

        addAlbum(activity, "a1");
        // A name already in use is refused with a toast, and no row is added.
        assertEquals("相册已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(8, LitePal.findAll(FolderModel.class).size());

        Dialog dialog = addAlbum(activity, "");
        assertEquals("请输入相册名称", ShadowToast.getTextOfLatestToast());
        // An empty name keeps the dialog showing and saves nothing.
        assertTrue(dialog.isShowing());
        assertEquals(8, LitePal.findAll(FolderModel.class).size());
    }
}
