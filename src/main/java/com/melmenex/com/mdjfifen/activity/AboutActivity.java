/*
 * Shows the about screen: a top bar whose back button closes the screen, and the version name that
 * the package manager reports for this app's own package.
 */
package com.melmenex.com.mdjfifen.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

public class AboutActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("关于");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        try {
            // Flag 0 asks for no extra package details, since only versionName is read. On
            // NameNotFoundException the trace is logged and tv_version keeps the text from the
            // layout.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
