/*
 * Paints a circle in the stroke colour, a smaller one in the solid colour over it, then the
 * TextView's own text on top, so a ring strokeWidth pixels wide shows at the edge. Each setter
 * stores its value and calls invalidate so the next draw uses it.
 */
package com.dalrimex.tamilnadu_textbooks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn inside a filled circle with a stroked edge.
 */
public class CircularTextView extends TextView {
    private float strokeWidth;
    private int strokeColor, solidColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits the shorter side: a 100×60 view gets radius 30, centred at (50, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(strokeColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(solidColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
        super.onDraw(canvas);
    }

    /** Stroke width in dp. */
    public void setStrokeWidth(int dp) {
        // dp to pixels: 2 dp at density 2.0 gives 4 px.
        strokeWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
        invalidate();
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
        invalidate();
    }
}
