/*
 * Sets up the album screen's top bar with a back button that finishes the activity. Nothing else
 * in the layout is filled by this class.
 */
package com.melmenex.com.mdjfifen.activity;

import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

/**
 * An album's screen, titled with its name (the "title" extra).
 */
public class AlbumPhotoActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
