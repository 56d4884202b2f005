/*
 * Article list rows. Each ArticleModel's title goes into the title view, and Glide loads its img
 * into the img view, the same picture ArticleDetailActivity shows.
 */
package com.melmenex.com.mdjfifen.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melmenex.com.mdjfifen.entity.ArticleModel;

import melmenex.com.mdjfifen.R;

public class Article1Adapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public Article1Adapter() {
        super(R.layout.item_article1);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleModel item) {
        holder.setText(R.id.title, item.getTitle());
        // The load is tied to the row's view, so when a recycled row is bound again, this load
        // replaces the row's old request.
        Glide.with(holder.itemView).load(item.getImg()).into((ImageView) holder.getView(R.id.img));
    }
}
