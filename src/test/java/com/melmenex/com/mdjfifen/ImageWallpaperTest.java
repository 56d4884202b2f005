/*
 * Robolectric tests of the picture and wallpaper tabs, the search and category screens they open,
 * DatabaseHelper's tag query, and the permission prompt shown before a preview. pictures() polls
 * an adapter until its first item carries the wanted tag and then asserts that every item has it;
 * this is how each test waits for a reload after a category switch. clickItem lays a list out at
 * 1080×1920 and taps a row, and next() returns the next started intent or null.
 */
package com.melmenex.com.mdjfifen;

import static com.melmenex.com.mdjfifen.MainActivityTest.click;
import static com.melmenex.com.mdjfifen.MainActivityTest.clickTab;
import static com.melmenex.com.mdjfifen.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.activity.ImageActivity;
import com.melmenex.com.mdjfifen.activity.MainActivity;
import com.melmenex.com.mdjfifen.activity.SearchActivity;
import com.melmenex.com.mdjfifen.entity.DataModel;
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import melmenex.com.mdjfifen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageWallpaperTest {

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<DataModel, ?> pictures(RecyclerView rv, String tag) {
        BaseQuickAdapter<DataModel, ?> adapter = (BaseQuickAdapter<DataModel, ?>) rv.getAdapter();
        // Loops while the list is empty or its first item has another tag, up to 500 rounds that
        // each advance the looper clock 10 ms and sleep 10 ms. If the list is still empty after
        // that, the check below passes vacuously, so callers assert the count.
        for (int i = 0; i < 500 && (adapter.getItemCount() == 0 || !tag.equals(adapter.getItem(0).movieType)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        for (DataModel m : adapter.getData()) {
            assertEquals(tag, m.movieType);
        }
        return adapter;
    }

    private static void clickItem(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void imageTabListsCityOpensCategoriesAndPreviews() {
        MainActivity main = startMain();
        clickTab(main, "图片");
        RecyclerView rv = main.findViewById(R.id.rv);
        BaseQuickAdapter<DataModel, ?> stag = pictures(rv, "城");
        // The picture tab opens on the 城 tag with 30 pictures.
        assertEquals(30, stag.getItemCount());

        clickItem(main.findViewById(R.id.funList), 1);
        // funList row 1 opens a category screen with type 1, and qib_more opens SearchActivity
        // with type 4.
        assertEquals(1, next(main).getIntExtra("type", -1));
        click(main.findViewById(R.id.qib_more));
        Intent search = next(main);
        assertEquals(4, search.getIntExtra("type", -1));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals(50, pictures(screen.findViewById(R.id.rv), "风景").getItemCount());

        // Granting MANAGE_EXTERNAL_STORAGE lets the tap preview the picture; the last test covers
        // the prompt shown without it.
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        clickItem(rv, 0);
        Intent preview = next(main);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is opened on the item's content string as its URL.
        assertEquals(stag.getItem(0).content, preview.getStringExtra(ImagePreviewActivity.EXTRA_URL));
    }

    @Test
    public void wallpaperTabReloadsByCategorySearchesAndOpensMore() {
        MainActivity main = startMain();
        clickTab(main, "壁纸");
        RecyclerView rcf = main.findViewById(R.id.rcf);
        pictures(rcf, "美女");
        RecyclerView checks = main.findViewById(R.id.checkList);
        // Each category tap reloads the cover flow with that tag: row 1 gives 男 and row 2 gives
        // 动漫.
        clickItem(checks, 1);
        pictures(rcf, "男");
        clickItem(checks, 2);
        BaseQuickAdapter<DataModel, ?> cf = pictures(rcf, "动漫");

        click(main.findViewById(R.id.qib_search));
        // An empty search box shows a toast and opens nothing.
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
        click(main.findViewById(R.id.qib_more));
        Intent more = next(main);
        assertEquals(ImageActivity.class.getName(), more.getComponent().getClassName());
        // The more button carries the currently selected category tag.
        assertEquals("动漫", more.getStringExtra("tag"));

        ((EditText) main.findViewById(R.id.search)).setText("唯美");
        click(main.findViewById(R.id.qib_search));
        Intent search = next(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals(50, pictures(screen.findViewById(R.id.rv), "唯美").getItemCount());

        // The wallpaper tab checks WRITE_EXTERNAL_STORAGE, where the picture tab checked
        // MANAGE_EXTERNAL_STORAGE.
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        clickItem(rcf, 0);
        assertEquals(cf.getItem(0).content, next(main).getStringExtra(ImagePreviewActivity.EXTRA_URL));
        // coming back to the tab opens nothing again
        clickTab(main, "图片");
        clickTab(main, "壁纸");
        assertNull(next(main));
    }

    @Test
    public void coverFlowWrapsRoundAndOpensTheWrappedPicture() {
        MainActivity main = startMain();
        clickTab(main, "壁纸");
        RecyclerView rcf = main.findViewById(R.id.rcf);
        BaseQuickAdapter<DataModel, ?> cf = pictures(rcf, "美女");
        int n = cf.getItemCount();
        shadowOf(main.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        clickItem(rcf, 0);
        next(main);
        // The gap between neighbouring left edges is the width of one item, margins included.
        int width = rcf.getChildAt(1).getLeft() - rcf.getChildAt(0).getLeft();
        // Scrolls 2n−1 item widths from the start. With n = 4 that is 7 widths, so the first
        // visible slot is 7, floorMod(7, 4) = 3 = n−1 sits on the left, and position 0 comes next,
        // showing the wrap.
        rcf.scrollBy((2 * n - 1) * width, 0);
        assertEquals(n - 1, rcf.getChildAdapterPosition(rcf.getChildAt(0)));
        assertEquals(0, rcf.getChildAdapterPosition(rcf.getChildAt(1)));
        // Items keep their spacing across the wrap point.
        assertEquals(width, rcf.getChildAt(1).getLeft() - rcf.getChildAt(0).getLeft());
        click(rcf.getChildAt(0));
        assertEquals(cf.getItem(n - 1).content, next(main).getStringExtra(ImagePreviewActivity.EXTRA_URL));
    }

    @Test
    public void shortListsShowTheRowsThatCameBack() throws Exception {
        // Edits the app's database directly and, in the finally block, deletes the database file
        // even if an assertion fails.
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getInstance());
        // In SQLite, limit -1 offset 60 means no limit after skipping 60 matches, so 60 rows
        // tagged 城 remain.
        db.execSQL("delete from staticmodel where rowid in (select rowid from staticmodel where tags like ? limit -1 offset 60)", new Object[]{"%城%"});
        db.execSQL("delete from manhuamodel where id > ?", new Object[]{50});
        db.close();
        try {
            MainActivity main = startMain();
            clickTab(main, "图片");
            // 60 remaining rows minus the 50 skipped for a tag (see the query test below) gives
            // 10.
            assertEquals(10, pictures(main.findViewById(R.id.rv), "城").getItemCount());
            clickTab(main, "漫画");
            RecyclerView.Adapter<?> comics = ((RecyclerView) main.findViewById(R.id.rv)).getAdapter();
            for (int i = 0; i < 500 && comics.getItemCount() == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // 50 comics remain, and with the first 20 skipped, as in the 70-of-100 comic tab
            // above, 30 are shown.
            assertEquals(30, comics.getItemCount());
        } finally {
            new File(db.getPath()).delete();
        }
    }

    @Test
    public void queryStaticByTagSkipsTheFirstFiftyOfItsTag() {
        List<DataModel> list = DatabaseHelper.queryStaticByTag("风景");
        assertEquals(50, list.size());
        // The query skips the first 50 rows of the tag and returns the next 50, all with that tag;
        // an unknown tag gives an empty list.
        assertEquals("风景 图片 51", list.get(0).title);
        assertTrue(list.stream().allMatch(m -> "风景".equals(m.movieType)));
        assertTrue(DatabaseHelper.queryStaticByTag("无此标签").isEmpty());
    }

    @Test
    public void pictureTapWithoutPermissionAsksInsteadOfPreviewing() {
        MainActivity main = startMain();
        // Pairs of tab label and the tag of its first list; 图片 shows its pictures in rv and 壁纸 in
        // rcf.
        String[][] tabs = {{"图片", "城"}, {"壁纸", "美女"}};
        for (String[] tab : tabs) {
            clickTab(main, tab[0]);
            RecyclerView list = main.findViewById(tab[0].equals("图片") ? R.id.rv : R.id.rcf);
            pictures(list, tab[1]);
            clickItem(list, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Without the storage permission, a tap shows a QMUIDialog instead of starting the
            // preview.
            assertTrue(dialog instanceof QMUIDialog && dialog.isShowing());
            assertNull(next(main));
            ArrayList<View> yes = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(yes, "是", View.FIND_VIEWS_WITH_TEXT);
            click(yes.get(0));
            // Tapping 是 opens the app's details page in Settings and closes the dialog.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(main).getAction());
            assertTrue(!dialog.isShowing());
            // the refused picture is not previewed in place of the next request
            click(main.findViewById(R.id.qib_more));
            assertNotEquals(ImagePreviewActivity.class.getName(), next(main).getComponent().getClassName());
        }
    }
}
