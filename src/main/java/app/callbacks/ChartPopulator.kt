/*
 * Builds a single-line MPAndroidChart line chart from a list of dated counts, or hides and clears
 * the chart when the list is null. Each ProductValue, Click, ProductUnit or Follower item adds an
 * Entry at its list position and, in a parallel dates list, its parsed date in epoch milliseconds.
 * DayAxisValueFormatter receives that dates list to label the x axis. The left axis starts at the
 * lowest count seen. The marker, formatters and dataset are built anew on every call.
 */
package app.callbacks

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.view.View
import com.solravik.me.R
import com.solravik.me.custom.DayAxisValueFormatter
import com.solravik.me.custom.MyMarkerView
import com.solravik.me.home.data.Click
import com.solravik.me.home.data.Follower
import com.solravik.me.home.data.ProductUnit
import com.solravik.me.home.data.ProductValue
import com.github.mikephil.charting.charts.LineChart
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

object ChartPopulator {

    /**
     * Six colours exposed as a static field for Java callers; populateLineChart uses only the
     * first, for the line, its circles and their holes.
     */
    @JvmField
    val chartColors = intArrayOf(
        Color.rgb(193, 121, 179),
        Color.rgb(66, 175, 182),
        Color.rgb(252, 180, 20),
        Color.rgb(5, 61, 88),
        Color.rgb(226, 66, 90),
        Color.rgb(194, 201, 35)
    )

    /**
     * A non-null list, even an empty one, makes the chart visible and gives it fresh data. A null
     * list hides it and removes its data and child views.
     */
    @JvmStatic
    fun populateLineChart(chart: LineChart, list: List<*>?) {

        if (list != null) {
            chart.visibility = View.VISIBLE

            // One epoch-millisecond value per recognised item, in the same order as the entries; a
            // missing or unparseable date is stored as 0L.
            val dates = ArrayList<Long>()

            // Starts at Float.MAX_VALUE so that the first count always replaces it.
            var minValue = Float.MAX_VALUE
            // Counts every list item, recognised or not, so an item of any other type leaves a
            // gap: for ProductValue, String, Click the entries sit at x 0 and 2.
            var xIndex = 0f
            val entriesList = ArrayList<Entry>()
            for (item in list) {
                // All four branches do the same three steps, and each requires a non-null count,
                // since count!! throws otherwise.
                when (item) {
                    is ProductValue -> {
                        entriesList.add(Entry(xIndex, item.count!!.toFloat()))
                        dates.add(
                            item.date?.let {
                                try {
                                    // A new parser is built per item; a date such as yyyy-MM-dd is
                                    // read as midnight in the device's default time zone.
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(it).time
                                } catch (e: ParseException) {
                                    // A ParseException yields 0L, the same value the elvis
                                    // operator gives for a null date.
                                    0L
                                }
                            } ?: 0L
                        )
                        if (item.count!!.toFloat() < minValue) {
                            minValue = item.count!!.toFloat()
                        }
                    }
                    is Click -> {
                        entriesList.add(Entry(xIndex, item.count!!.toFloat()))
                        dates.add(
                            item.date?.let {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(it).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } ?: 0L
                        )
                        if (item.count!!.toFloat() < minValue) {
                            minValue = item.count!!.toFloat()
                        }
                    }
                    is ProductUnit -> {
                        entriesList.add(Entry(xIndex, item.count!!.toFloat()))
                        dates.add(
                            item.date?.let {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(it).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } ?: 0L
                        )
                        if (item.count!!.toFloat() < minValue) {
                            minValue = item.count!!.toFloat()
                        }
                    }
                    is Follower -> {
                        entriesList.add(Entry(xIndex, item.count!!.toFloat()))
                        dates.add(
                            item.date?.let {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(it).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } ?: 0L
                        )
                        if (item.count!!.toFloat() < minValue) {
                            minValue = item.count!!.toFloat()
                        }
                    }
                }
                // Advanced after the when, so the next item's x value is one higher whatever this
                // item's type was.
                xIndex++
            }

            // Turns off the small description label drawn in the chart's corner.
            chart.description.isEnabled = false

            // enable touch gestures
            chart.setTouchEnabled(true)
            chart.setDrawGridBackground(false)

            // enable dragging for entire chart an its contents
            chart.setDragEnabled(true)

            // enable scaling for h and w individually
            chart.setScaleEnabled(true)

            // enable pinch zoom to keep aspect ratio
            chart.setPinchZoom(true)

            // do not draw the right axis
            chart.axisRight.isEnabled = false

            // The marker is inflated from custom_marker_view, and setChartView links it to this
            // chart so it can place itself inside the chart's bounds.
            val marker = MyMarkerView(chart.context, R.layout.custom_marker_view)

            // Set the marker to the chart
            marker.setChartView(chart)
            chart.marker = marker

            // Receives the dates list built above, in the same order as the entries.
            val xAxisFormatter = DayAxisValueFormatter(chart, dates)

            val xAxis = chart.xAxis
            // The x axis starts at 0, where the first entry sits, and a granularity of 1 keeps
            // zoomed labels on whole positions.
            xAxis.setAxisMinimum(0f)
            xAxis.setGranularity(1f)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = xAxisFormatter

            val leftAxis = chart.axisLeft
            // Adds 15 percent of the value range as empty space above the highest point.
            leftAxis.spaceTop = 15f
            leftAxis.setDrawGridLines(false)
            // Given the lowest count above; for counts 4, 9, 6 that is 4.
            // With no entries it is 0.
            if (entriesList.isEmpty()) minValue = 0f
            // The lowest point therefore sits on the axis floor rather than above zero.
            leftAxis.setAxisMinimum(minValue)
            // Shortens large axis values, for example 1500 is shown as 1.5k.
            leftAxis.valueFormatter = LargeValueFormatter()

            // create a dataset and give it a type
            val set1 = LineDataSet(entriesList, "DataSet 1").apply {
                setColor(chartColors[0])
                setLineWidth(2.5f)
                setCircleColor(chartColors[0])
                setCircleRadius(5F)
                setCircleHoleColor(chartColors[0])
                mode = LineDataSet.Mode.LINEAR
                // Point values are not drawn, so the value text size below shows only if drawing
                // is turned on again.
                setDrawValues(false)
                setValueTextSize(10f)
                setFillColor(ContextCompat.getColor(chart.context, R.color.transparentColor))
            }
            // create a data object with the data sets
            val data = LineData(ArrayList<ILineDataSet>().apply {
                add(set1)
            }).apply {
                setValueTextColor(ContextCompat.getColor(chart.context, R.color.transparentColor))
            }

            // set data
            chart.data = data

            // With only one dataset, the legend is turned off.
            chart.legend.isEnabled = false

        } else {
            // Hides the chart and drops its data. invalidate then asks for a redraw in its emptied
            // state.
            chart.visibility = View.GONE
            chart.data = null
            chart.removeAllViews()
            chart.invalidate()
        }
    }

    /** The platforms' line colours, in the order the charts use them. */
    val colors: IntArray get() = chartColors

    /**
     * Calls populateLineChart with the same arguments and behaves exactly like it.
     */
    fun bindLinechart(chart: LineChart, list: List<*>?) = populateLineChart(chart, list)
}
