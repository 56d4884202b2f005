/*
 * Shows one picture full screen in a zoomable PhotoView, with a back button, a share button and
 * two ad frames. The picture's path, its validity check and its loading all come from
 * PsBaseActivity. initViews stops early when isPictureInvalid is true. Otherwise it hands
 * loadPicture two callbacks: one puts the decoded bitmap into photo_view, and the other shows an
 * error tip. The share button passes the same path to ShareHelper.
 */
package com.melmenex.com.mdjfifen.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.melmenex.com.mdjfifen.util.ShareHelper;
import com.github.chrisbanes.photoview.PhotoView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PreviewImgActivity extends PsBaseActivity {

    /**
     * Maps view id to view and is created on first use by findViewCached.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected void initViews() {
        // Returns before any listener or ad setup when the picture is invalid.
        if (isPictureInvalid()) return;

        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addRightTextButton("分享", R.id.top_bar_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ShareHelper.shareImage(mContext, getPicturePath());
            }
        });


        // The first callback receives the bitmap and returns Unit, as Function1 requires.
        loadPicture(new Function1() {
            public final void setBitmap(Bitmap it) {
                ((PhotoView) findViewCached(R.id.photo_view)).setImageBitmap(it);
            }

            @Override
            public Object invoke(Object p1) {
                setBitmap((Bitmap) p1);
                return Unit.INSTANCE;
            }
        }, new Function0() {
            public final void showError() {
                showTip((QMUITopBarLayout) findViewCached(R.id.topBar), "图片错误");
            }

            @Override
            public Object invoke() {
                showError();
                return Unit.INSTANCE;
            }
        });

        // Ads are requested whether loading succeeds or fails, because loadPicture is not awaited
        // here.
        showAds((FrameLayout) findViewCached(R.id.fl_ad_top), (FrameLayout) findViewCached(R.id.fl_ad_bottom));
    }

    /**
     * Same id-to-view cache as in the drawing screen; a null lookup is tried again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
