/*
 * Binds each FolderModel to an item_album row: the folder name goes to tv_name and the time text
 * to tv_time.
 */
package com.melmenex.com.mdjfifen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.FolderModel;

import melmenex.com.mdjfifen.R;

public class AlbumAdapter extends BaseQuickAdapter<FolderModel, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderModel item) {
        holder.setText(R.id.tv_name, item.getFolderName());
        holder.setText(R.id.tv_time, item.getTime());
    }
}
