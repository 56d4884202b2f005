// Stand-in for the doodle library's touch detector: a GestureDetector feeding the gesture listener.
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;

public class DoodleTouchDetector extends GestureDetector {

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        super(context, listener);
        // a held finger still draws when it starts to move
        setIsLongpressEnabled(false);
    }
}
