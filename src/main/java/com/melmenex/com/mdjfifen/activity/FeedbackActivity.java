/*
 * A feedback form. Submit only checks that the box holds something other than whitespace. A real
 * entry is thanked with a toast and the screen closes; the text itself is never stored or sent by
 * this code.
 */
package com.melmenex.com.mdjfifen.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.melmenex.com.mdjfifen.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import melmenex.com.mdjfifen.R;

public class FeedbackActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // trim makes an entry of only spaces count as empty, so "   " shows the prompt and
            // keeps the screen open.
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                // In AdActivity, showTip ignores the top bar and shows a short toast.
                showTip(topBar, "请输入反馈内容");
            } else {
                Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
