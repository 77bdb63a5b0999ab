// Stand-in for MPAndroidChart (not served): holds the chart data and draws plain lines or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

/**
 * Draws each set as lines of fixed width 4 joining dots of radius 6, unlike MPAndroidChart, which
 * uses the set's mode, line width and circle settings.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        paint.setStrokeWidth(4f);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            List<Entry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px(e.getX(), data), py(e.getY(), data), 6f, paint);
                if (i > 0) {
                    Entry p = entries.get(i - 1);
                    canvas.drawLine(px(p.getX(), data), py(p.getY(), data), px(e.getX(), data), py(e.getY(), data), paint);
                }
            }
        }
    }
}
