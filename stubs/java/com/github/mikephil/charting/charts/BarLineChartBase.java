// Stand-in for MPAndroidChart (not served): holds the chart data and draws plain lines or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    /**
     * These axes are only held: nothing here draws axes, grid lines or their labels, which the
     * library draws by default.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    protected float px(float x, T data) {
        float span = Math.max(data.getXMax() - data.getXMin(), 1f);
        return getPaddingLeft() + (x - data.getXMin() + 0.5f) / (span + 1f) * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    protected float py(float y, T data) {
        float min = Math.min(0f, data.getYMin());
        float span = Math.max(data.getYMax() - min, 1f);
        return getHeight() - getPaddingBottom() - (y - min) / span * (getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        if (data != null && data.getXMax() >= data.getXMin()) {
            drawData(canvas, data);
        }
    }

    protected abstract void drawData(Canvas canvas, T data);
}
