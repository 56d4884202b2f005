package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;

import com.melmenex.com.mdjfifen.entity.BtnModel;

/**
 * The pictures of the category at position type of BtnModel.getData().
 */
public class SearchActivity extends ImageActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("type", type));
    }

    @Override
    protected String getTag() {
        return BtnModel.getData().get(getIntent().getIntExtra("type", 0)).getName();
    }
}
