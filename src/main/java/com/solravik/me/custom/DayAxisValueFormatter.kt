package com.solravik.me.custom

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Labels a chart's x positions with the dates they stand for: position i is dates[i], in
 * milliseconds, shown as day and month.
 */
class DayAxisValueFormatter(private val chart: BarLineChartBase<*>, private val dates: List<Long>) : ValueFormatter() {
    private val format = SimpleDateFormat("dd MMM", Locale.getDefault())

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        return if (index in dates.indices) format.format(Date(dates[index])) else ""
    }
}
