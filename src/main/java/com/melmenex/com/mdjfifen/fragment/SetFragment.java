/*
 * Settings screen with a feed ad, a switch icon for personalized ads backed by AdPrefs, and
 * entries that open the feedback and about screens. The icon is set from the stored preference in
 * initView and again after each toggle, so it follows what AdPrefs holds.
 */
package com.melmenex.com.mdjfifen.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melmenex.com.mdjfifen.activity.AboutActivity;
import com.melmenex.com.mdjfifen.activity.FeedbackActivity;
import com.melmenex.com.mdjfifen.ad.AdFragment;
import com.melmenex.com.mdjfifen.ad.AdPrefs;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

public class SetFragment extends AdFragment {


    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initView() {
        boolean personalizedAllowed = AdPrefs.isPersonalizedAdEnabled();
        qibPersonalizedAd.setImageResource(personalizedAllowed ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        showFeedAd(flFeed);
    }

    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // Reads the stored value rather than the icon, so each tap flips whatever AdPrefs
                // holds: open becomes closed and closed becomes open.
                boolean personalizedAllowed = AdPrefs.isPersonalizedAdEnabled();
                personalizedAllowed = !personalizedAllowed;
                qibPersonalizedAd.setImageResource(personalizedAllowed ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
                // The icon changes before the new value is written; both use the same flipped
                // value.
                AdPrefs.setPersonalizedAdEnabled(personalizedAllowed);
                break;
            case R.id.qib_advice:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.qib_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
        }
    }
}
