/*
 * Banner pages built from FolderModel items. onCreateHolder inflates item_banner_title through
 * BannerUtils into a BaseViewHolder, and onBindView writes the folder name into tv_title; the
 * position and size arguments are not used.
 */
package com.melmenex.com.mdjfifen.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.FolderModel;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import melmenex.com.mdjfifen.R;

import java.util.List;

/**
 * A banner page: the album's name over a placeholder picture.
 */
public class ImageTitleAdapter extends BannerAdapter<FolderModel, BaseViewHolder> {

    public ImageTitleAdapter(List<FolderModel> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(BannerUtils.getView(parent, R.layout.item_banner_title));
    }

    @Override
    public void onBindView(BaseViewHolder holder, FolderModel data, int position, int size) {
        holder.setText(R.id.tv_title, data.getFolderName());
    }
}
