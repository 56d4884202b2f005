/*
 * Base of the app's screens. onCreate sets the layout from getLayoutId and then calls initViews,
 * so subclasses look up their views there. It also gives toast tips and a progress dialog that
 * showLoading opens and dismissLoading closes.
 */
package com.melmenex.com.mdjfifen.ad;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * No ad network exists here: the banner frames of showAds stay empty.
 */
public abstract class AdActivity extends FragmentActivity {
    protected Context mContext;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // initViews has to run after setContentView, because findViewById in subclasses only finds
        // views once the layout is set.
        initViews();
    }

    protected void showAds(FrameLayout top, FrameLayout bottom) {
    }

    /**
     * The topBar argument is not used; the message always shows as a short toast.
     */
    protected void showTip(QMUITopBarLayout topBar, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(String msg) {
        // Each call replaces the field, so dismissLoading only closes the most recent dialog.
        loading = ProgressDialog.show(this, null, msg);
    }

    protected void dismissLoading() {
        // Does nothing when showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
