// Stand-in for the doodle library's gesture listener: each drag becomes a stroke on the view.
package cn.hzw.doodle;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoodleOnTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final DoodleView view;
    private DoodlePath stroke;

    /**
     * The selection listener argument is ignored in this stub; the doodle library's listener
     * reports item selection to it.
     */
    public DoodleOnTouchGestureListener(DoodleView view, Object listener) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        stroke = null;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.isEditMode()) return false;
        if (stroke == null) {
            stroke = new DoodlePath(view.newPaint());
            stroke.path.moveTo(view.toBitmapX(e1.getX()), view.toBitmapY(e1.getY()));
            view.h(stroke);
        }
        stroke.path.lineTo(view.toBitmapX(e2.getX()), view.toBitmapY(e2.getY()));
        view.invalidate();
        return true;
    }
}
