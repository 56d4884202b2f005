package com.melmenex.com.mdjfifen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.DataModel;

import melmenex.com.mdjfifen.R;

/**
 * The pictures of the wallpaper cover flow.
 */
public class CFAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CFAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(holder.itemView).load(item.img).into((ImageView) holder.getView(R.id.iv));
    }
}
