/*
 * A grid of edit tools. Each item is a drawable resource id that convert sets on the iv image
 * view.
 */
package com.melmenex.com.mdjfifen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import melmenex.com.mdjfifen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's edit functions: one icon each.
 */
public class EditFunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public EditFunAdapter(List<Integer> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        super(R.layout.item_edit_fun, new ArrayList<>(data));
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv, item);
    }
}
