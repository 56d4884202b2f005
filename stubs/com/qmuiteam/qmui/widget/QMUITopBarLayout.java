// Stand-in for QMUITopBarLayout (QMUI): a bar with a centred title and left/right buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class QMUITopBarLayout extends RelativeLayout {

    private TextView titleView;
    private int lastRightId = View.NO_ID;

    public QMUITopBarLayout(Context context) {
        this(context, null);
    }

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setMinimumHeight(dp(48));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TextView p(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.parseColor("#222222"));
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }

    public View i() {
        QMUIAlphaTextView back = new QMUIAlphaTextView(getContext());
        back.setId(View.generateViewId());
        back.setText("返回");
        back.setTextColor(Color.parseColor("#222222"));
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(back, lp);
        return back;
    }

    public QMUIAlphaImageButton n(int iconResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setImageResource(iconResId);
        button.setId(viewId);
        button.setBackgroundColor(Color.TRANSPARENT);
        addRightView(button, dp(48));
        return button;
    }

    public View o(String text, int viewId) {
        QMUIAlphaTextView button = new QMUIAlphaTextView(getContext());
        button.setText(text);
        button.setId(viewId);
        button.setTextColor(Color.parseColor("#222222"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        addRightView(button, LayoutParams.WRAP_CONTENT);
        return button;
    }

    private void addRightView(View view, int width) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        LayoutParams lp = new LayoutParams(width, dp(48));
        lp.addRule(CENTER_VERTICAL);
        if (lastRightId == View.NO_ID) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(LEFT_OF, lastRightId);
        }
        addView(view, lp);
        lastRightId = view.getId();
    }
}
