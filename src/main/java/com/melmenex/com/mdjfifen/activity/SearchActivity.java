/*
 * Reuses ImageActivity's grid and only changes where the tag comes from. A keyword launch sets the
 * "tag" extra directly, while a category launch sets an int "type" that getTag turns into a name.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.content.Intent;

import com.melmenex.com.mdjfifen.entity.BtnModel;

/**
 * The pictures of the category at position type of BtnModel.getData(), or of a searched keyword.
 */
public class SearchActivity extends ImageActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("type", type));
    }

    public static void start(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("tag", keyword));
    }

    @Override
    protected String getTag() {
        String keyword = super.getTag();
        // A keyword wins when one is present. Otherwise type indexes BtnModel.getData: type 1
        // gives 美女, a missing type defaults to 0, which is 城, and a value outside 0 to 4 throws.
        return keyword != null ? keyword : BtnModel.getData().get(getIntent().getIntExtra("type", 0)).getName();
    }
}
