/*
 * Robolectric tests of the article and comic tabs. Each list is checked against its data source,
 * the first row is opened into a detail screen, and a picture picked through the qib1 shortcut is
 * routed to a drawing or editing screen. tapFirstRow polls until the list has data. pick answers
 * the system picker with a small real PNG, so the receiving code has a readable file. The last
 * test checks DatabaseHelper's comic query directly.
 */
package com.melmenex.com.mdjfifen;

import static com.melmenex.com.mdjfifen.MainActivityTest.click;
import static com.melmenex.com.mdjfifen.MainActivityTest.clickTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmenex.com.mdjfifen.activity.ArticleDetailActivity;
import com.melmenex.com.mdjfifen.activity.DetailActivity;
import com.melmenex.com.mdjfifen.activity.MainActivity;
import com.melmenex.com.mdjfifen.activity.PhotoDrawActivity;
import com.melmenex.com.mdjfifen.activity.PsActivity;
import com.melmenex.com.mdjfifen.entity.ArticleModel;
import com.melmenex.com.mdjfifen.entity.Data1Model;
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaResult;

import melmenex.com.mdjfifen.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArticlesComicsTest {

    /** Opens the tab, waits for its list and taps row 0. */
    private static BaseQuickAdapter<?, ?> tapFirstRow(MainActivity activity, String tab) throws Exception {
        clickTab(activity, tab);
        RecyclerView rv = activity.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Polls up to 500 times, 10 ms apart (about five seconds), sleeping and then draining the
        // main looper so that posted results reach the adapter.
        for (int i = 0; i < 500 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // 0 is an UNSPECIFIED measure spec; the layout call then gives the list a 1080×1920 frame
        // so row 0 gets a view holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        return adapter;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps qib1, checks that the system picker is asked for a picture, answers with a real PNG; returns the request code. */
    private static int pick(MainActivity activity, int resultCode) throws Exception {
        // Clears before tapping so the request read next is the one qib1 starts, and clears again
        // so the picker intent is not returned by a later getNextStartedActivity.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.qib1));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4×4 ARGB bitmap compressed to PNG gives a file that decodes as a picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, resultCode, new Intent().setData(Uri.fromFile(png)));
        ShadowLooper.idleMainLooper();
        return picker.requestCode;
    }

    @Test
    public void articlesTabListsArticlesOpensDetailAndPicksIntoPhotoDraw() throws Exception {
        MainActivity activity = MainActivityTest.startMain();
        BaseQuickAdapter<?, ?> adapter = tapFirstRow(activity, "文章");
        List<ArticleModel> articles = ArticleModel.getData();
        // The tab lists the same articles as ArticleModel.getData, in the same order, compared by
        // title.
        assertEquals(articles.size(), adapter.getData().size());
        for (int i = 0; i < articles.size(); i++) {
            assertEquals(articles.get(i).getTitle(), ((ArticleModel) adapter.getItem(i)).getTitle());
        }
        // Tapping row 0 started the detail screen, which is built from that intent and shows the
        // first article's title and content.
        Activity detail = Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(articles.get(0).getTitle(), text(detail, R.id.title));
        assertEquals(articles.get(0).getContent(), text(detail, R.id.content));

        int rc = pick(activity, Activity.RESULT_OK);
        String path = new File(activity.getCacheDir(), "picked.png").getAbsolutePath();
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(path, draw.getStringExtra("Picture"));
        // A picked result under another request code than ACTION_PICK_IMAGE (1) opens nothing.
        ArrayList<MediaModel> picked = new ArrayList<>();
        picked.add(new MediaModel(path));
        // Reuses the request code from the real pick, changing only the result code inside
        // PickerMediaResult.
        activity.getActivityResultRegistry().dispatchResult(rc, new PickerMediaResult(2, picked));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void comicsTabListsSeventyNewestFirstOpensDetailAndPicksIntoPs() throws Exception {
        MainActivity activity = MainActivityTest.startMain();
        BaseQuickAdapter<?, ?> adapter = tapFirstRow(activity, "漫画");
        // The tab shows 70 of the query's 100 comics: indexes 20 to 89 of the newest-first list,
        // whose titles run from 漫画 80 down to 漫画 11.
        assertEquals(70, adapter.getData().size());
        assertEquals("漫画 80", ((Data1Model) adapter.getItem(0)).getTitle());
        assertEquals("漫画 11", ((Data1Model) adapter.getItem(69)).getTitle());

        Activity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("漫画 80", text(detail, R.id.title));
        // The detail text joins the comic's author, type, popularity, tag description and chapter
        // lines, separated by single and blank lines.
        assertEquals("作者：作者80\n类型：冒险\n人气：2960\n\n标签80：一段简短的介绍\n\n第80话的内容……", text(detail, R.id.content));

        pick(activity, Activity.RESULT_OK);
        String path = new File(activity.getCacheDir(), "picked.png").getAbsolutePath();
        Intent ps = shadowOf(activity).getNextStartedActivity();
        assertEquals(PsActivity.class.getName(), ps.getComponent().getClassName());
        assertEquals(path, ps.getStringExtra("Picture"));
        // A cancelled pick starts nothing.
        pick(activity, Activity.RESULT_CANCELED);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void comicQueryIsNewestFirstWithTagAsDescription() {
        List<Data1Model> list = DatabaseHelper.queryManhuaList();
        // The query returns all 100 comics newest first, so index i holds title 100 − i, and
        // miaoshu carries the tag text.
        assertEquals(100, list.size());
        for (int i = 0; i < 100; i++) {
            assertEquals("漫画 " + (100 - i), list.get(i).getTitle());
        }
        assertEquals("标签100：一段简短的介绍", list.get(0).getMiaoshu());
    }
}
