/*
 * Checks the util helpers against Robolectric's shadows for bitmaps, files, permissions and
 * dialogs. It covers BitmapUtil's blur, overlay, rotate, capture, EXIF, resize and save-folder
 * writers; FileUtil copying, creation and time-stamped names; PermissionUtil's granted and denied
 * paths; PrefsHelper persistence; the HTTP settings App set up on start; and the StickerRes lists.
 * Test bitmaps come from solid and jpegWithOrientation. startMain and withText are borrowed from
 * other test classes.
 */
package com.melmenex.com.mdjfifen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.exifinterface.media.ExifInterface;

import com.melmenex.com.mdjfifen.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import i.e_2;
import i.f.b.b;
import i.f.i.p;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Builds an ARGB_8888 bitmap of the given size, filled with a single colour.
     */
    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Writes a 40x20 red JPEG into the cache folder, then rewrites only its EXIF orientation tag.
     * Reusing a name overwrites the earlier file.
     */
    private static String jpegWithOrientation(String name, int orientation) throws Exception {
        File f = new File(App.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            solid(40, 20, Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return f.getAbsolutePath();
    }

    @Test
    public void blurOverlayRotateAndCapture() {
        App app = App.getInstance();
        // A null input returns null.
        assertNull(BitmapUtil.blurBitmap(app, null));
        // Robolectric runs no RenderScript kernel (its native calls do nothing): the code runs
        // through and returns the output bitmap with the origin's size and unblurred pixels.
        Bitmap origin = solid(40, 40, Color.RED);
        // The black corner survives the call, which shows the pixels were copied through without
        // blurring.
        origin.setPixel(0, 0, Color.BLACK);
        Bitmap blurred = BitmapUtil.blurBitmap(app, origin);
        assertEquals(40, blurred.getWidth());
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));

        // A 10x5 mark over 40x40 is scaled 4 by 8: each axis on its own, drawn over the base.
        Bitmap mark = solid(10, 5, Color.BLUE);
        Bitmap merged = BitmapUtil.overlayBitmap(origin, mark);
        String drawn = shadowOf(merged).getDescription();
        // The shadow description must show the base erased with red and then a scale of 4 by 8: 40
        // / 10 = 4 across and 40 / 5 = 8 down.
        assertTrue(drawn, drawn.matches("(?s).*erased with 0xffff0000.*scale 4.0 8.0.*"));
        // A null mark returns the very same origin instance.
        assertSame(origin, BitmapUtil.overlayBitmap(origin, null));

        Bitmap turned = BitmapUtil.rotateBitmap(solid(40, 20, Color.RED), 90);
        // Turning by 90 degrees swaps the sides, so 40x20 becomes 20x40.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());

        View view = new View(app);
        view.setBackgroundColor(Color.GREEN);
        // layout sizes the view at 30x10 without a window, and the capture takes that size and the
        // view's background.
        view.layout(0, 0, 30, 10);
        Bitmap shot = BitmapUtil.captureView(view);
        assertEquals(30, shot.getWidth());
        assertEquals(Color.GREEN, shot.getPixel(5, 5));
    }

    @Test
    public void exifRotationAndResizedSaves() throws Exception {
        // EXIF orientation 6, 3, 8 are the pure rotations; 2 (a mirror) maps to none.
        int[][] cases = {{6, 90}, {3, 180}, {8, 270}, {2, 0}};
        for (int[] c : cases) {
            // Each case overwrites r.jpg, so every read sees only the orientation just written.
            assertEquals(c[1], BitmapUtil.readExifRotation(jpegWithOrientation("r.jpg", c[0])));
        }

        // 40x20 tagged 90 degrees: upright 20x40, then halved / fitted to 10x20 of the upright axes.
        String source = jpegWithOrientation("src.jpg", 6);
        String target = new File(App.getInstance().getCacheDir(), "out.jpg").getAbsolutePath();
        assertEquals(target, BitmapUtil.compressAndSave(source, 0.5f, Bitmap.CompressFormat.JPEG, 80, target));
        Bitmap small = BitmapFactory.decodeFile(target);
        assertEquals(10, small.getWidth());
        assertEquals(20, small.getHeight());
        // scaleAndSave to exactly 10x20 as PNG overwrites the same target and must give the same
        // upright size.
        BitmapUtil.scaleAndSave(source, 10, 20, Bitmap.CompressFormat.PNG, target);
        small = BitmapFactory.decodeFile(target);
        assertEquals(10, small.getWidth());
        assertEquals(20, small.getHeight());
    }

    @Test
    public void savesIntoTheSaveFolderWithAlpha() {
        App app = App.getInstance();
        String jpg = BitmapUtil.saveJpgWithDefaultDir(app, solid(4, 4, Color.RED));
        // The JPEG lands directly in the app's save folder and is not empty.
        assertEquals(app.getSavePath(), new File(jpg).getParent());
        assertTrue(new File(jpg).length() > 0);

        // 50 percent gives alpha 255 * 50 / 100 = 127 on every pixel.
        String png = BitmapUtil.savePngWithAlpha(app, solid(2, 2, 0xFF112233), 50);
        assertEquals(app.getSavePath(), new File(png).getParent());
        assertEquals(127, Color.alpha(BitmapFactory.decodeFile(png).getPixel(1, 1)));
    }

    @Test
    public void copyCreateAndTimeNames() throws Exception {
        File dir = App.getInstance().getCacheDir();
        File src = new File(dir, "src.txt");
        Files.write(src.toPath(), "hello".getBytes());
        File dst = new File(dir, "dst.txt");
        // The copy must succeed with identical contents.
        assertTrue(FileUtil.copyFile(src.getPath(), dst.getPath()));
        assertEquals("hello", new String(Files.readAllBytes(dst.toPath())));
        // A directory as the source, or a missing source, returns false.
        assertFalse(FileUtil.copyFile(dir.getPath(), new File(dir, "x").getPath()));
        assertFalse(FileUtil.copyFile(new File(dir, "missing").getPath(), new File(dir, "y").getPath()));

        File fresh = FileUtil.createFile(dst.getPath());
        assertTrue(fresh.exists());
        // createFile on the existing dst leaves an existing file of length 0, so earlier contents
        // do not survive.
        assertEquals(0, fresh.length());

        String newDir = new File(dir, "a/b").getPath();
        assertEquals("创建文件夹成功", FileUtil.createDir(newDir));
        // The first call creates the nested a/b folders. The second finds them and returns the
        // already-exists message.
        assertEquals("文件夹已存在，无需创建", FileUtil.createDir(newDir));

        Set<String> names = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            String name = FileUtil.getTimeFileName();
            // Each name has 8 digits, an underscore, 6 digits, an underscore, and a 5-digit tail
            // that does not start with 0.
            assertTrue(name, name.matches("\\d{8}_\\d{6}_[1-9]\\d{4}"));
            names.add(name);
        }
        // Names made within the same second can differ only in the tail. Requiring more than 15
        // distinct names out of 20 allows a few repeats.
        assertTrue(names.size() > 15);
        // Today's date must come back as four digits, two and two, separated by dots.
        assertTrue(DateUtil.getTodayString().matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
    }

    @Test
    public void permissionGrantedRunsCallbackDeniedOffersSettings() {
        Activity activity = MainActivityTest.startMain();
        // The permission is granted before the request, so the callback must run at once without
        // any dialog.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        boolean[] ran = {false};
        PermissionUtil.requestPermissions(activity, () -> ran[0] = true, Manifest.permission.CAMERA);
        assertTrue(ran[0]);

        ran[0] = false;
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        PermissionUtil.requestPermissions(activity, () -> ran[0] = true, perms);
        // The request code of the last permission request is replayed with a denial, as the system
        // would deliver it.
        var asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, perms, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(ran[0]);
        // After the denial the callback has not run, and a dialog asks the user to grant the
        // permission.
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HomeFragmentTest.withText(decor, "未授予相关权限，功能无法正常使用，是否去授权？") != null);
        HomeFragmentTest.withText(decor, "是").performClick();
        // Answering 是 must open this app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void prefsHttpSetUpAndStickers() {
        App app = App.getInstance();
        new PrefsHelper(app, "t").putInt("n", 7);
        new PrefsHelper(app, "t").putBoolean("b", true);
        // Separate PrefsHelper instances with the same name "t" share what was stored.
        PrefsHelper again = new PrefsHelper(app, "t");
        assertEquals(7, again.getInt("n", 0));
        assertTrue(again.getBoolean("b", false));

        // App.onCreate ran HttpInitializer.init.
        OkHttpClient client = p.getClient();
        // The client p returns must use an i.f.e.a cookie jar and a 10 s connect, read and write
        // timeout.
        assertTrue(client.cookieJar() instanceof i.f.e.a);
        assertEquals(10_000, client.connectTimeoutMillis());
        assertEquals(10_000, client.readTimeoutMillis());
        assertEquals(10_000, client.writeTimeoutMillis());
        // e_2 must report a cache folder named RxHttpCache, a size of 100000, the given mode, and
        // an excluded-key list holding only "time".
        assertEquals("RxHttpCache", e_2.getCacheDir().getName());
        assertEquals(100000, e_2.getMaxSize());
        assertEquals(b.REQUEST_NETWORK_FAILED_READ_CACHE, e_2.getMode());
        assertEquals("[time]", e_2.getExcludedKeys().toString());

        // A second call hands back the same lists, not filled again.
        StickerRes.getStickerIds();
        StickerRes.getTextStickerIds();
        // The two calls above fill the lists once, and a further call must not add to them: 25
        // sticker ids and 42 text ids.
        assertEquals(25, StickerRes.getStickerIds().size());
        assertEquals(42, StickerRes.getTextStickerIds().size());
        // Index 41, the 42nd entry, must be sticker_text_42.
        assertEquals((Integer) melmenex.com.mdjfifen.R.mipmap.sticker_text_42, StickerRes.getTextStickerIds().get(41));
    }
}
