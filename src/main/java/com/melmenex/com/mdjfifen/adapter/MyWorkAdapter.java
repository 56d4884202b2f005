/*
 * Draws each saved work's picture with Glide and shows or hides each row's delete button by a
 * single adapter-wide flag.
 */
package com.melmenex.com.mdjfifen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.WorkModel;

import melmenex.com.mdjfifen.R;

/**
 * The saved works: each picture, with a delete button shown only in delete mode.
 */
public class MyWorkAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {
    /**
     * Starts false, so delete buttons are hidden until the first toggle.
     */
    private boolean deleteMode;

    public MyWorkAdapter() {
        super(R.layout.item_my_work);
    }

    public void toggleDeleteMode() {
        // This only flips the flag. Rows keep their current look until the caller has the adapter
        // redraw them.
        deleteMode = !deleteMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkModel item) {
        Glide.with(holder.itemView).load(item.getImg()).into((ImageView) holder.getView(R.id.img));
        // setGone with true hides the button and frees its space, which happens whenever delete
        // mode is off.
        holder.setGone(R.id.delete, !deleteMode);
    }
}
