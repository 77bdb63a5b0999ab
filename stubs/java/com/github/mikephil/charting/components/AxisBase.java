// Stand-in for MPAndroidChart (not served): holds the chart data and draws plain lines or bars.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Only stores axis settings; unlike MPAndroidChart, setGranularity and setAxisMinimum don't also
 * switch on granularity or a custom minimum.
 */
public abstract class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float granularity = 1f;
    private boolean drawGridLines = true;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
