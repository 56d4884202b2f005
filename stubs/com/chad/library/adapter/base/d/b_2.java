// Stand-in for BRVAH's child-view click listener: only the member this app calls.
package com.chad.library.adapter.base.d;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface b_2 {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
