/*
 * The editing screen leaves the path check and bitmap decoding to PsBaseActivity. It quits early
 * when no path came, then shows the decoded bitmap or toasts an error. The nested Companion gives
 * Java callers such as CameraActivity a start method that sets the "Picture" extra.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.Context;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import melmenex.com.mdjfifen.R;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * The picture editing screen: shows the picture it was given.
 */
public final class PsActivity extends PsBaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps;
    }

    @Override
    protected void initViews() {
        // This check comes before any view setup, because isPictureInvalid has already called
        // finish when it returns true.
        if (isPictureInvalid()) return;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("图片编辑");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // PsBaseActivity calls both callbacks on the main thread after the background decode, so
        // they may touch views.
        loadPicture(bitmap -> {
            ((ImageView) findViewById(R.id.img)).setImageBitmap(bitmap);
            // Unit.INSTANCE is returned because the callbacks are Kotlin function types and must
            // return a value.
            return Unit.INSTANCE;
        }, () -> {
            showTip(topBar, "图片错误");
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, String picture) {
            // Anko puts each pair into the intent as an extra. Here that is the path, under the
            // "Picture" key that PsBaseActivity reads.
            AnkoInternals.internalStartActivity(context, PsActivity.class, new Pair[]{TuplesKt.to("Picture", picture)});
        }
    }
}
