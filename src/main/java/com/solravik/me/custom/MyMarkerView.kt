/*
 * A chart marker that writes the highlighted entry's y value into its text view, shortened by
 * LargeValueFormatter.
 */
package com.solravik.me.custom

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.solravik.me.R

/** The marker over a tapped point: its value. */
class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val content: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // Large numbers get a short suffix; for example, 1500 is shown as 1.5k.
        content.text = LargeValueFormatter().getFormattedValue(e.y)
        // The parent is called after the text is set, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight)
    }
}
