// Stand-in for QMUI's display helper: only the dp-to-px member this app calls.
package com.qmuiteam.qmui.g;

import android.content.Context;

public final class f_2 {

    private f_2() {
    }

    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
