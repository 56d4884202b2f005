package com.melmenex.com.mdjfifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list of pictures; items away from the centre may be shrunk (3D) and faded (alpha).
 */
public class RecyclerCoverFlow extends RecyclerView {
    private boolean item3D;
    private boolean alphaItem;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void set3DItem(boolean item3D) {
        this.item3D = item3D;
    }

    // Endless looping is not rebuilt: the flow stops at its ends.
    public void setLoop() {
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        transformChildren();
    }

    private void transformChildren() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float off = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centre) / Math.max(centre, 1f));
            float scale = item3D ? 1f - 0.2f * off : 1f;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(alphaItem ? 1f - 0.5f * off : 1f);
        }
    }
}
