// Stand-in for MPAndroidChart (not served): holds the chart data and draws plain lines or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        // Bars are plain filled rectangles in each set's one color; the library also draws value
        // labels by default.
        float half = (px(1f, data) - px(0f, data)) * data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float x = px(e.getX(), data);
                canvas.drawRect(x - half, py(e.getY(), data), x + half, py(0f, data), paint);
            }
        }
    }
}
