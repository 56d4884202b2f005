// Stand-in for QMUI's keyboard helper: only the hide-keyboard member this app calls.
package com.qmuiteam.qmui.g;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class h_2 {

    private h_2() {
    }

    public static void a(EditText editText) {
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
