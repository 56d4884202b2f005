// Stand-in for QMUIDialog (QMUI): a plain dialog plus its message-dialog builder.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
    }

    public static class c {

        private final Context context;
        private String title;
        private CharSequence message;
        private final List<Action> actions = new ArrayList<>();

        private static final class Action {
            final int iconRes;
            final String text;
            final int prop;
            final QMUIDialogAction.b listener;

            Action(int iconRes, String text, int prop, QMUIDialogAction.b listener) {
                this.iconRes = iconRes;
                this.text = text;
                this.prop = prop;
                this.listener = listener;
            }
        }

        public c(Context context) {
            this.context = context;
        }

        public c t(String title) {
            this.title = title;
            return this;
        }

        public c A(CharSequence message) {
            this.message = message;
            return this;
        }

        public c c(String text, QMUIDialogAction.b listener) {
            return b(0, text, 0, listener);
        }

        public c b(int iconRes, String text, int prop, QMUIDialogAction.b listener) {
            actions.add(new Action(iconRes, text, prop, listener));
            return this;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }

        public QMUIDialog u() {
            QMUIDialog dialog = new QMUIDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(24), dp(24), dp(24), dp(24));
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setPadding(0, 0, 0, dp(12));
                root.addView(titleView);
            }
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.addView(messageView);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.END);
            row.setPadding(0, dp(16), 0, 0);
            for (int i = 0; i < actions.size(); i++) {
                Action action = actions.get(i);
                Button button = new Button(context);
                button.setAllCaps(false);
                button.setText(action.text);
                if (action.prop == 2) {
                    button.setTextColor(Color.parseColor("#E53935"));
                }
                if (action.iconRes != 0) {
                    button.setCompoundDrawablesWithIntrinsicBounds(action.iconRes, 0, 0, 0);
                }
                final int index = i;
                button.setOnClickListener(v -> {
                    if (action.listener != null) {
                        action.listener.a(dialog, index);
                    }
                });
                row.addView(button);
            }
            root.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }
}
