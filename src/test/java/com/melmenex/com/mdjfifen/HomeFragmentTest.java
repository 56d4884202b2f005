/*
 * Robolectric tests of the home tab and the screens it opens: the function grid's switch between
 * four and ten items, the shortcuts to the picker, jigsaw and camera, the camera's hand-off to the
 * editor, the works list with its delete mode, and the preview screen's share and bad-file
 * handling. The helpers write small PNGs into the save folder, lay out a recycler to reach a row,
 * find views by text, poll the main looper and check the class of the next started activity. The
 * @Before step empties FileProvider's static root cache so each test's new folders are resolved
 * afresh.
 */
package com.melmenex.com.mdjfifen;

import static com.melmenex.com.mdjfifen.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.com.mdjfifen.activity.*;
import com.melmenex.com.mdjfifen.adapter.MyWorkAdapter;
import com.melmenex.com.mdjfifen.entity.WorkModel;

import melmenex.com.mdjfifen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** FileProvider keeps its roots in a static cache; each test has new folders. */
    @Before
    public void clearFileProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Writes an 8×8 PNG into the app's save path under the given name and returns that path.
     */
    static String png(String name) throws Exception {
        File file = new File(App.getInstance().getSavePath(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static MainActivity home() {
        MainActivity activity = MainActivityTest.startMain();
        MainActivityTest.clickTab(activity, "首页");
        return activity;
    }

    static View row(Activity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        // Exact specs give the list a 1080×1920 frame, so rows near the top get view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls up to 500 times, about five seconds, and returns quietly on timeout, so callers assert
     * the condition again afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Pops the next started intent and checks its target class; if nothing was started, the test
     * fails at getComponent.
     */
    static Intent next(Activity activity, Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void functionsShowFourAndSwitchToTenAndBack() {
        MainActivity activity = home();
        RecyclerView funList = activity.findViewById(R.id.funList);
        View qibSwitch = activity.findViewById(R.id.qib_switch);
        // The grid shows four items with the down icon, ten with the up icon after one tap on the
        // switch, and four again after a second tap.
        assertEquals(4, funList.getAdapter().getItemCount());
        assertEquals(R.mipmap.home_menu_down, shadowOf(qibSwitch.getBackground()).getCreatedFromResId());
        click(qibSwitch);
        assertEquals(10, funList.getAdapter().getItemCount());
        assertEquals(R.mipmap.home_menu_up, shadowOf(qibSwitch.getBackground()).getCreatedFromResId());
        click(qibSwitch);
        assertEquals(4, funList.getAdapter().getItemCount());
    }

    @Test
    public void functionsAndShortcutsOpenPickerJigsawCameraAndPickedPictureGoesToPs() throws Exception {
        MainActivity activity = home();
        ShadowActivity shadow = shadowOf(activity);
        // Row 0 asks the picker for a result; that request intent is kept and answered later,
        // after other screens have been opened.
        click(row(activity, R.id.funList, 0));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        click(activity.findViewById(R.id.qib1));
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivityForResult().intent.getAction());
        click(activity.findViewById(R.id.qib_switch));
        // Row 6 exists only once the grid is expanded to ten items.
        click(row(activity, R.id.funList, 6));
        next(activity, JigsawModelActivity.class);
        // The camera shortcut opens CameraActivity only after CAMERA and WRITE_EXTERNAL_STORAGE
        // are granted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.qib2));
        next(activity, CameraActivity.class);

        String path = png("picked.png");
        // Answering the first picker request still sends the picked path to PsActivity, even
        // though other screens were opened after it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        assertEquals(path, next(activity, PsActivity.class).getStringExtra("Picture"));
    }

    @Test
    public void cameraHandsItsPhotoToPs() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // The camera screen asks for a capture as soon as it is set up, passing an output URI. The
        // result therefore carries no data, and the editor gets a path inside the save folder.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(next(camera, PsActivity.class).getStringExtra("Picture").startsWith(App.getInstance().getSavePath()));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void worksNewestFirstDeleteModeDeletesAndTapPreviews() throws Exception {
        // The works are saved old then new, so the list's first row is new.png and its second is
        // old.png.
        for (String name : new String[]{"old.png", "new.png"}) {
            WorkModel work = new WorkModel();
            work.setImg(png(name));
            work.save();
        }
        MainActivity activity = home();
        List<WorkModel> works = ((MyWorkAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter()).getData();
        assertTrue(works.get(0).getImg().endsWith("new.png"));
        // Delete badges stay hidden until qib_delete switches delete mode on.
        assertEquals(View.GONE, row(activity, R.id.rv, 0).findViewById(R.id.delete).getVisibility());

        click(row(activity, R.id.rv, 1));
        assertTrue(next(activity, PreviewImgActivity.class).getStringExtra("Picture").endsWith("old.png"));

        click(activity.findViewById(R.id.qib_delete));
        View delete = row(activity, R.id.rv, 0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Confirming with 是 removes the work. works, read from the adapter before the delete, is
        // checked again afterwards, along with the table.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
        assertEquals(1, works.size());
        assertTrue(works.get(0).getImg().endsWith("old.png"));
        assertEquals(1, LitePal.findAll(WorkModel.class).size());
    }

    @Test
    public void previewShowsSharesAndRejectsBadPicture() throws Exception {
        // With invalid image data disallowed, Robolectric's BitmapFactory fails on undecodable
        // bytes, so the empty file below reaches the error path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PreviewImgActivity preview = Robolectric.buildActivity(PreviewImgActivity.class,
                new Intent().putExtra("Picture", png("shown.png"))).setup().get();
        ImageView photo = preview.findViewById(R.id.photo_view);
        // The picture may load asynchronously, so the test waits until the ImageView has a
        // drawable.
        await(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        preview.findViewById(R.id.top_bar_right_text).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", send.getAction() + " " + send.getType());
        // The shared URI comes from the same FileProvider authority that ShareHelper uses.
        assertEquals("melmenex.com.mdjfifen.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        File bad = new File(App.getInstance().getSavePath(), "bad.png");
        // A zero-byte file stands for a bad picture, which should produce the 图片错误 toast.
        new FileOutputStream(bad).close();
        Robolectric.buildActivity(PreviewImgActivity.class, new Intent().putExtra("Picture", bad.getPath())).setup();
        await(() -> "图片错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
    }
}
