/*
 * Holds app-wide sticker state in static fields: two lists of mipmap resource ids that are filled
 * on first request, plus a selected index and a preview bitmap that other classes can read and
 * write. Both getters return the shared list itself, so any change a caller makes is seen by every
 * later caller.
 */
package com.melmenex.com.mdjfifen.util;

import android.graphics.Bitmap;

import melmenex.com.mdjfifen.R;

import java.util.ArrayList;

public class StickerRes {
    /**
     * Image sticker ids, empty until getStickerIds first fills it.
     */
    private static final ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Text sticker ids, empty until getTextStickerIds first fills it.
     */
    private static final ArrayList<Integer> textStickerIds = new ArrayList<>();
    /**
     * Starts at Integer.MIN_VALUE, which no list position can equal, so it differs from every real
     * index until assigned.
     */
    public static int selectedIndex = Integer.MIN_VALUE;
    /**
     * Null until some caller assigns it, and shared by every user of this class.
     */
    public static Bitmap previewBitmap;


    /**
     * On the first call adds 25 ids in order from 01 to 25; later calls return the same list
     * without adding.
     */
    public static ArrayList<Integer> getStickerIds() {
        // The emptiness check is the only guard, so a caller that clears the returned list causes
        // a refill on the next call.
        if (stickerIds.isEmpty()) {
            stickerIds.add(R.mipmap.ic_sticker01);
            stickerIds.add(R.mipmap.ic_sticker02);
            stickerIds.add(R.mipmap.ic_sticker03);
            stickerIds.add(R.mipmap.ic_sticker04);
            stickerIds.add(R.mipmap.ic_sticker05);
            stickerIds.add(R.mipmap.ic_sticker06);
            stickerIds.add(R.mipmap.ic_sticker07);
            stickerIds.add(R.mipmap.ic_sticker08);
            stickerIds.add(R.mipmap.ic_sticker09);
            stickerIds.add(R.mipmap.ic_sticker10);
            stickerIds.add(R.mipmap.ic_sticker11);
            stickerIds.add(R.mipmap.ic_sticker12);
            stickerIds.add(R.mipmap.ic_sticker13);
            stickerIds.add(R.mipmap.ic_sticker14);
            stickerIds.add(R.mipmap.ic_sticker15);
            stickerIds.add(R.mipmap.ic_sticker16);
            stickerIds.add(R.mipmap.ic_sticker17);
            stickerIds.add(R.mipmap.ic_sticker18);
            stickerIds.add(R.mipmap.ic_sticker19);
            stickerIds.add(R.mipmap.ic_sticker20);
            stickerIds.add(R.mipmap.ic_sticker21);
            stickerIds.add(R.mipmap.ic_sticker22);
            stickerIds.add(R.mipmap.ic_sticker23);
            stickerIds.add(R.mipmap.ic_sticker24);
            stickerIds.add(R.mipmap.ic_sticker25);
        }

        return stickerIds;
    }





    /**
     * On the first call adds 42 text sticker ids numbered 1 to 42, and afterwards returns the
     * shared list as it is.
     */
    public static ArrayList<Integer> getTextStickerIds() {
        // 文字贴纸使用独立的列表
        ArrayList<Integer> stickerIds = textStickerIds;
        // The local name hides the field stickerIds, so these adds go to textStickerIds and leave
        // the image list untouched.
        if (stickerIds.isEmpty()) {
            stickerIds.add(R.mipmap.sticker_text_1);
            stickerIds.add(R.mipmap.sticker_text_2);
            stickerIds.add(R.mipmap.sticker_text_3);
            stickerIds.add(R.mipmap.sticker_text_4);
            stickerIds.add(R.mipmap.sticker_text_5);
            stickerIds.add(R.mipmap.sticker_text_6);
            stickerIds.add(R.mipmap.sticker_text_7);
            stickerIds.add(R.mipmap.sticker_text_8);
            stickerIds.add(R.mipmap.sticker_text_9);
            stickerIds.add(R.mipmap.sticker_text_10);
            stickerIds.add(R.mipmap.sticker_text_11);
            stickerIds.add(R.mipmap.sticker_text_12);
            stickerIds.add(R.mipmap.sticker_text_13);
            stickerIds.add(R.mipmap.sticker_text_14);
            stickerIds.add(R.mipmap.sticker_text_15);
            stickerIds.add(R.mipmap.sticker_text_16);
            stickerIds.add(R.mipmap.sticker_text_17);
            stickerIds.add(R.mipmap.sticker_text_18);
            stickerIds.add(R.mipmap.sticker_text_19);
            stickerIds.add(R.mipmap.sticker_text_20);
            stickerIds.add(R.mipmap.sticker_text_21);
            stickerIds.add(R.mipmap.sticker_text_22);
            stickerIds.add(R.mipmap.sticker_text_23);
            stickerIds.add(R.mipmap.sticker_text_24);
            stickerIds.add(R.mipmap.sticker_text_25);
            stickerIds.add(R.mipmap.sticker_text_26);
            stickerIds.add(R.mipmap.sticker_text_27);
            stickerIds.add(R.mipmap.sticker_text_28);
            stickerIds.add(R.mipmap.sticker_text_29);
            stickerIds.add(R.mipmap.sticker_text_30);
            stickerIds.add(R.mipmap.sticker_text_31);
            stickerIds.add(R.mipmap.sticker_text_32);
            stickerIds.add(R.mipmap.sticker_text_33);
            stickerIds.add(R.mipmap.sticker_text_34);
            stickerIds.add(R.mipmap.sticker_text_35);
            stickerIds.add(R.mipmap.sticker_text_36);
            stickerIds.add(R.mipmap.sticker_text_37);
            stickerIds.add(R.mipmap.sticker_text_38);
            stickerIds.add(R.mipmap.sticker_text_39);
            stickerIds.add(R.mipmap.sticker_text_40);
            stickerIds.add(R.mipmap.sticker_text_41);
            stickerIds.add(R.mipmap.sticker_text_42);
        }

        return stickerIds;
    }
}
