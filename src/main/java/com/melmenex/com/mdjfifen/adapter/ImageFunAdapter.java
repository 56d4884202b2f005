/*
 * Category buttons of the Image tab. Each BtnModel gives the icon resource for iv and the name for
 * tv_name, and the list passed in, such as BtnModel.getData, becomes the adapter's data.
 */
package com.melmenex.com.mdjfifen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.BtnModel;

import melmenex.com.mdjfifen.R;

import java.util.List;

public class ImageFunAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {

    public ImageFunAdapter(List<BtnModel> data) {
        super(R.layout.item_image_fun, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtnModel item) {
        holder.setImageResource(R.id.iv, item.getIcon()).setText(R.id.tv_name, item.getName());
    }
}
