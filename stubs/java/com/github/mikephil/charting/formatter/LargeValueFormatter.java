// Stand-in for MPAndroidChart (not served): holds the chart data and draws plain lines or bars.
package com.github.mikephil.charting.formatter;

/** Shortens large values: 1500 to 1.5k, 2000000 to 2m. */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    @Override
    public String getFormattedValue(float value) {
        int index = 0;
        double v = value;
        while (Math.abs(v) >= 1000 && index < SUFFIX.length - 1) {
            v /= 1000;
            index++;
        }
        String text = v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
        return text + SUFFIX[index];
    }
}
