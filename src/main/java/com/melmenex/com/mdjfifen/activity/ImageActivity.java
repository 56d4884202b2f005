/*
 * Lists the pictures of one tag in a two-column staggered grid. The tag from the intent titles the
 * top bar and picks the rows that DatabaseHelper.queryStaticByTag returns. StagAdapter draws each
 * row's img, and a tap sends that row's content to ImagePreview.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.melmenex.com.mdjfifen.adapter.StagAdapter;
import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.melmenex.com.mdjfifen.entity.DataModel;
import com.melmenex.com.mdjfifen.util.DatabaseHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

/**
 * The pictures of one tag; tapping one previews its big picture.
 */
public class ImageActivity extends AdActivity {

    public static void start(Context context, String tag) {
        context.startActivity(new Intent(context, ImageActivity.class).putExtra("tag", tag));
    }

    /**
     * Subclasses override this to get the tag another way. initViews reads it once and uses it
     * both as the title and as the query key.
     */
    protected String getTag() {
        return getIntent().getStringExtra("tag");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pictures;
    }

    @Override
    protected void initViews() {
        String tag = getTag();
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(tag);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StagAdapter adapter = new StagAdapter();
        rv.setAdapter(adapter);
        // The list is returned by the query and set at once, so the rows are loaded while the
        // screen is being built.
        adapter.setList(DatabaseHelper.queryStaticByTag(tag));
        // The row is cast back to DataModel, which holds because the attached adapter is a
        // StagAdapter. position is the tapped row's index in the adapter.
        adapter.setOnItemClickListener((a, view, position) -> ImagePreview.getInstance().setContext(this)
                .G(((DataModel) a.getItem(position)).content).H(true).I(true).J());
    }
}
