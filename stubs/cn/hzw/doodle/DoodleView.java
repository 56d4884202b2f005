// Stand-in for the doodle library's board: shows a bitmap scaled to fit and draws strokes over it.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;

public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleColor color = new DoodleColor(-1);
    private float size = 5;
    private boolean editMode;
    private boolean ready;
    private float scale = 1, left, top;
    private DoodleTouchDetector detector;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    /**
     * The shape argument is ignored in this stub; the doodle library's view draws new strokes in
     * the shape set here, such as lines or arrows.
     */
    public void setShape(DoodleShape shape) {
        // HAND_WRITE is the only shape
    }

    public void setColor(DoodleColor color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    boolean isEditMode() {
        return editMode;
    }

    public int getItemCount() {
        return items.size();
    }

    public void h(IDoodleItem item) {
        items.add(item);
        invalidate();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        this.detector = detector;
    }

    /** Renders the picture with its strokes at the bitmap's own size and hands it to onSaved. */
    public void a() {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(out));
        // answers once the click that asked for it has finished
        post(() -> listener.onSaved(this, out, this::invalidate));
    }

    /** The paint of a new stroke: the colour for the brush, else the original picture. */
    Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        if (pen == DoodlePen.BRUSH) {
            paint.setColor(color.getColor());
        } else {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return paint;
    }

    float toBitmapX(float x) {
        return (x - left) / scale;
    }

    float toBitmapY(float y) {
        return (y - top) / scale;
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This stub only fits and centres the picture; the doodle library's view also lets the
        // user zoom and move it.
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        left = (w - bitmap.getWidth() * scale) / 2;
        top = (h - bitmap.getHeight() * scale) / 2;
        if (!ready && w > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        drawPicture(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector != null && detector.onTouchEvent(event);
    }
}
