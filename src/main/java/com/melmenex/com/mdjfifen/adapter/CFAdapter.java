package com.melmenex.com.mdjfifen.adapter;

import melmenex.com.mdjfifen.R;

/**
 * The pictures of the wallpaper cover flow.
 */
public class CFAdapter extends StagAdapter {

    public CFAdapter() {
        super(R.layout.item_cf);
    }
}
