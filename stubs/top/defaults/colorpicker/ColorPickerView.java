// Stand-in for top.defaults.colorpicker.ColorPickerView (colour wheel widget): a hue/saturation field picked by touch.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向为色相（0~360），纵向为饱和度（上 1 下 0），亮度固定为 1；触摸点即当前颜色，底部条显示当前颜色。
 */
public class ColorPickerView extends View {
    private final Paint huePaint = new Paint();
    private final Paint satPaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.BLACK);
    }

    public void setInitialColor(int color) {
        // Brightness is forced to 1 and alpha is dropped in this stub, so getColor always returns
        // an opaque, fully bright colour. The library's ColorPickerView instead offers brightness
        // and alpha sliders that keep those parts of the colour.
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    private float fieldHeight() {
        return getHeight() * 0.8f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize((int) (240 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int h = getDefaultSize((int) (200 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        hues[6] = Color.RED;
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        satPaint.setShader(new LinearGradient(0, 0, 0, h * 0.8f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float fh = fieldHeight();
        canvas.drawRect(0, 0, getWidth(), fh, huePaint);
        canvas.drawRect(0, 0, getWidth(), fh, satPaint);
        colorPaint.setColor(getColor());
        canvas.drawRect(0, fh, getWidth(), getHeight(), colorPaint);
        float x = hsv[0] / 360f * getWidth();
        float y = (1f - hsv[1]) * fh;
        canvas.drawCircle(x, y, 12, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        float x = Math.max(0, Math.min(event.getX(), getWidth()));
        float y = Math.max(0, Math.min(event.getY(), fieldHeight()));
        hsv[0] = x / getWidth() * 359.9f;
        hsv[1] = 1f - y / fieldHeight();
        invalidate();
        return true;
    }
}
