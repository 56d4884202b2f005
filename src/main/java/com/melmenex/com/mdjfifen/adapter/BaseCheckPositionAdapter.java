package com.melmenex.com.mdjfifen.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * An adapter with one checked row.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private int checkPosition = -1;

    public BaseCheckPositionAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Checks the row and refreshes the old and new one; false when it was checked already.
     */
    public boolean updateCheckPosition(int position) {
        if (position == checkPosition) return false;
        int old = checkPosition;
        checkPosition = position;
        if (old >= 0) notifyItemChanged(old);
        notifyItemChanged(position);
        return true;
    }
}
