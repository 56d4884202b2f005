// Stand-in for the doodle library's stroke: a path in bitmap coordinates drawn with the pen's paint.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodleItem;

public class DoodlePath implements IDoodleItem {
    final Path path = new Path();
    private final Paint paint;

    DoodlePath(Paint paint) {
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
