/*
 * Fills the shared detail layout with one Data1Model, passed as a Serializable extra by start. The
 * title goes to the top bar and heading, and Glide loads img. The text view gets author, type,
 * renqi, miaoshu and content joined by line breaks.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.melmenex.com.mdjfifen.entity.Data1Model;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

/**
 * A comic's details.
 */
public class DetailActivity extends AdActivity {

    public static void start(Context context, Data1Model item) {
        context.startActivity(new Intent(context, DetailActivity.class).putExtra("item", item));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        // This needs the "item" extra that start writes. Each field is joined into the text by
        // string concatenation, so a null field shows as "null". For example, author A and type B
        // give a text that begins 作者：A, then 类型：B on the next line.
        Data1Model item = (Data1Model) getIntent().getSerializableExtra("item");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(item.getTitle());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.content)).setText("作者：" + item.getAuthor() + "\n类型：" + item.getType()
                + "\n人气：" + item.getRenqi() + "\n\n" + item.getMiaoshu() + "\n\n" + item.getContent());
        Glide.with(this).load(item.getImg()).into((ImageView) findViewById(R.id.img));
    }
}
