/*
 * A strip of string labels with exactly one checked position, held by the adapter and redrawn in
 * full when it changes.
 */
package com.melmenex.com.mdjfifen.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import melmenex.com.mdjfifen.R;

import java.util.List;

/**
 * A strip of labels; the checked one is drawn in the accent colour.
 */
public class CheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first label is checked before any call.
     */
    private int checkedPosition = 0;

    public CheckAdapter(List<String> data) {
        super(R.layout.item_check, data);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // Redrawing every row clears the old highlight and draws the new one in one pass.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView label = holder.getView(R.id.tv_name);
        label.setText(item);
        // The row's index is found by looking up its label text with indexOf. 0xFFFF4081 is the
        // accent colour; every other row gets 0xFF666666.
        label.setTextColor(getData().indexOf(item) == checkedPosition ? 0xFFFF4081 : 0xFF666666);
    }
}
