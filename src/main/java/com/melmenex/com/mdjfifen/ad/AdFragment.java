/*
 * Base of the tab fragments. getLayoutId supplies the view, ButterKnife binds the annotated fields
 * to it, and then initView and initData run in that order each time the view is created. mContext
 * and mActivity are set on attach, so they are ready by then.
 */
package com.melmenex.com.mdjfifen.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * No ad network exists here: showAd() runs the after-ad step, initData(), at once, and the feed
 * frames stay empty.
 */
public abstract class AdFragment extends Fragment {
    protected Context mContext;
    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // requireActivity throws when there is no host activity, but during onAttach the host is
        // already set.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to the container; the fragment
        // manager attaches it.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView so that bound fields are set when subclasses use
        // them.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    protected void showAd() {
        // Each call runs initData again, on top of the run already made in onViewCreated.
        initData();
    }

    protected void showFeedAd(FrameLayout container) {
    }

    protected void showTip(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
