/*
 * Comic list rows. Each Data1Model's title, author and type fill the three text views through the
 * holder's chained setters, and Glide loads img into the picture view, tied to the row.
 */
package com.melmenex.com.mdjfifen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.Data1Model;

import melmenex.com.mdjfifen.R;

public class ManhuaAdapter extends BaseQuickAdapter<Data1Model, BaseViewHolder> {

    public ManhuaAdapter() {
        super(R.layout.item_manhua);
    }

    @Override
    protected void convert(BaseViewHolder holder, Data1Model item) {
        holder.setText(R.id.title, item.getTitle())
                .setText(R.id.author, item.getAuthor())
                .setText(R.id.type, item.getType());
        Glide.with(holder.itemView).load(item.getImg()).into((ImageView) holder.getView(R.id.img));
    }
}
