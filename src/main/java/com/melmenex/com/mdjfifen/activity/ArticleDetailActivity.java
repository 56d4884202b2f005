/*
 * Shows one article in full. start packs an ArticleModel into the intent as a Serializable extra,
 * and initViews reads it back to fill the top bar, heading, body text and picture. It uses the
 * same activity_detail layout as the comic detail screen.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.melmenex.com.mdjfifen.entity.ArticleModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

public class ArticleDetailActivity extends AdActivity {

    public static void start(Context context, ArticleModel article) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article", article));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        // The screen must be opened through start, because this cast reads the "article" extra
        // that start writes.
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("article");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(article.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(article.getTitle());
        ((TextView) findViewById(R.id.content)).setText(article.getContent());
        Glide.with(this).load(article.getImg()).into((ImageView) findViewById(R.id.img));
    }
}
