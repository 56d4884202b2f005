// Stand-in for BRVAH's item long-click listener: only the member this app calls.
package com.chad.library.adapter.base.d;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface f_2 {
    boolean a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
