/*
 * Drives PhotoDrawActivity end to end on a real 100x100 blue PNG. The activity is launched with
 * the intent that Companion.start produced, and the test waits until the doodle canvas is laid
 * out. It then uses the colour swatches, sliders, tool buttons and touch drags, and checks what
 * save writes: the file in the save folder, the result intent and the newest LitePal WorkModel
 * row. Loading and saving finish asynchronously, so waitFor alternates looper time with real
 * sleeps until a condition holds. The save checks expect the save folder to hold no file before
 * each test's save.
 */
package com.melmenex.com.mdjfifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.com.mdjfifen.activity.PhotoDrawActivity;
import com.melmenex.com.mdjfifen.adapter.BaseCheckPositionAdapter;
import com.melmenex.com.mdjfifen.entity.WorkModel;

import cn.hzw.doodle.DoodleView;

import melmenex.com.mdjfifen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoDrawActivityTest {
    /**
     * JUnit deletes this folder after every test, so each test writes a new in.png.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 100x100 blue PNG opened through PhotoDrawActivity.Companion.start; waits for the canvas. */
    private PhotoDrawActivity open() throws Exception {
        File png = tmp.newFile("in.png");
        Bitmap blue = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG ignores the quality argument, so the file decodes back to 100x100 opaque blue.
            // The width and pixel checks in later tests rely on this.
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // start runs on the application context, and the intent it fires is captured by the shadow
        // and replayed into buildActivity. The test therefore covers the extras that start puts
        // in.
        PhotoDrawActivity.Companion.start(App.getInstance(), png.getPath());
        PhotoDrawActivity activity = Robolectric.buildActivity(PhotoDrawActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        FrameLayout fl = activity.findViewById(R.id.fl_doodle);
        // The canvas is ready once the frame holds exactly one child with a non-zero width, that
        // is, once the view has been added and laid out.
        waitFor(() -> fl.getChildCount() == 1 && fl.getChildAt(0).getWidth() > 0);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // This allows up to 500 rounds. Each round advances the looper clock by 20 ms, which runs
        // delayed posts, and sleeps 10 ms so background threads get real time: about 10 s of
        // looper time in all.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /** Drags through the canvas centre from a quarter to three quarters of its width. */
    private static void drag(View canvas) {
        // The drag runs along the vertical middle. On a 100-wide canvas it goes x 25, then 50,
        // then 75.
        float y = canvas.getHeight() / 2f, w = canvas.getWidth();
        // All four events share downTime 0 and step their event time by 10 ms, so the view sees
        // them as one gesture.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, w * 3 / 4, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, w * 3 / 4, y, 0));
    }

    private static void stopSlider(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, and the slider's effect is applied
        // there. The helper therefore calls the listener by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Presses save and waits for the saved path to come back as the result. */
    private static Bitmap save(PhotoDrawActivity activity) throws InterruptedException {
        activity.findViewById(R.id.top_bar_right_image).performClick();
        // Saving finishes asynchronously, so the helper waits until the activity is finishing
        // before it reads the result.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("Picture");
        // Exactly one file may exist in the save folder, and it must be the path returned under
        // "Picture". A file left over from an earlier save breaks this.
        File[] saved = new File(App.getInstance().getSavePath()).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), path);
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        // The last WorkModel that findAll returns must record the same path.
        assertEquals(path, works.get(works.size() - 1).getImg());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void drawsWithPickedSwatchAndSavesWork() throws Exception {
        PhotoDrawActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_color);
        // The view holder at position 2 must already be bound. Clicking it must make it the
        // adapter's checked position.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, ((BaseCheckPositionAdapter<?, ?>) rv.getAdapter()).getCheckPosition());
        DoodleView canvas = (DoodleView) ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildAt(0);
        drag(canvas);
        // One drag must produce exactly one doodle item.
        assertEquals(1, canvas.getItemCount());
        Bitmap out = save(activity);
        // The saved picture keeps the source width of 100.
        assertEquals(100, out.getWidth());
    }

    @Test
    public void refusesUnchangedPictureAndSavesChosenOpacity() throws Exception {
        PhotoDrawActivity activity = open();
        // Pressing save with no edits: after idling, the toast must have been shown and no file
        // written.
        activity.findViewById(R.id.top_bar_right_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请先修改图片~"));
        assertEquals(0, new File(App.getInstance().getSavePath()).listFiles().length);

        stopSlider(activity, R.id.sb_yd, 49);
        // Stopping the opacity slider at 49 must set the doodle frame's alpha to 0.5.
        assertEquals(0.5f, activity.findViewById(R.id.fl_doodle).getAlpha(), 0.001f);
        // The saved centre pixel keeps blue at FF, with alpha 0x7F = 127, which is 255 × 0.5
        // truncated.
        assertEquals(0x7F0000FF, save(activity).getPixel(50, 50));
    }

    @Test
    public void paintToolAndEraserKeepTheirOwnSizes() throws Exception {
        PhotoDrawActivity activity = open();
        SeekBar size = activity.findViewById(R.id.sb_size);
        activity.findViewById(R.id.rb_tu).performClick();
        // The size slider keeps one value per tool. The brush is set to 10, and the eraser then
        // shows its own 0 with the colour list hidden.
        stopSlider(activity, R.id.sb_size, 10);
        activity.findViewById(R.id.rb_eraser).performClick();
        assertEquals(0, size.getProgress());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_color).getVisibility());
        stopSlider(activity, R.id.sb_size, 20);
        activity.findViewById(R.id.rb_tu).performClick();
        // After the eraser is set to 20, switching back to the brush restores 10.
        assertEquals(10, size.getProgress());
        // back from the eraser the paint tool is the colour brush again
        View canvas = ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildAt(0);
        drag(canvas);
        // Drawing the canvas into a fresh bitmap canvas lets the shadow record the paint of each
        // drawn path.
        Canvas drawn = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        canvas.draw(drawn);
        // The first path's paint has no shader, which is what this test takes as the colour brush.
        assertNull(shadowOf(drawn).getDrawnPathPaint(0).getShader());
        activity.findViewById(R.id.rb_eraser).performClick();
        // Returning to the eraser restores its own size of 20.
        assertEquals(20, size.getProgress());
    }

    @Test
    public void missingFileShowsErrorAndNoPathCloses() throws Exception {
        // With invalid image data disallowed, decoding a file that does not exist fails instead of
        // yielding a shadow bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        PhotoDrawActivity.Companion.start(App.getInstance(), new File(tmp.getRoot(), "gone.png").getPath());
        PhotoDrawActivity activity = Robolectric.buildActivity(PhotoDrawActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();
        // The error toast appears asynchronously, and no canvas is ever added to the frame.
        waitFor(() -> "图片有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildCount());

        // An activity started without a path must finish during setup.
        assertTrue(Robolectric.buildActivity(PhotoDrawActivity.class).setup().get().isFinishing());
    }
}
