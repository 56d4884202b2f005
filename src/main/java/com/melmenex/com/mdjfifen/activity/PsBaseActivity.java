package com.melmenex.com.mdjfifen.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melmenex.com.mdjfifen.ad.AdActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A screen of one picture, whose path comes in the "Picture" extra.
 */
public abstract class PsBaseActivity extends AdActivity {

    protected String getPicturePath() {
        String path = getIntent().getStringExtra("Picture");
        return path == null ? "" : path;
    }

    /**
     * Closes the screen when no path came.
     */
    protected boolean isPictureInvalid() {
        if (getPicturePath().length() == 0) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * Decodes the picture off the main thread and answers on it: onBitmap with the picture, or
     * onError when it can't be read.
     */
    protected void loadPicture(Function1<Bitmap, ?> onBitmap, Function0<?> onError) {
        new Thread(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(getPicturePath());
            runOnUiThread(() -> {
                if (bitmap != null) {
                    onBitmap.invoke(bitmap);
                } else {
                    onError.invoke();
                }
            });
        }).start();
    }
}
