// Stand-in for BRVAH's item click listener: only the member this app calls.
package com.chad.library.adapter.base.d;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {
    void b(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
