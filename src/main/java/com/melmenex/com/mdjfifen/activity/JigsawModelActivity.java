/*
 * Shows the jigsaw layout under a top bar titled 拼图, whose back button finishes the screen.
 * Nothing below the bar is set up here.
 */
package com.melmenex.com.mdjfifen.activity;

import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

/**
 * The jigsaw screen: a titled screen.
 */
public class JigsawModelActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw_model;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("拼图");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
