package app.callbacks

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
import m5.i_2
import n5.l_2
import n5.m_2
import n5.n_2

/**
 * Fills a LineChart from ProductValue, Click, ProductUnit or Follower items; a null list hides and
 * clears the chart.
 */
object ChartPopulator {

    /**
     * Exposed as a static field for Java callers; only the first colour is used here.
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

    @JvmStatic
    fun populateLineChart(chart: LineChart, list: List<*>?) {

        if (list != null) {
            chart.visibility = View.VISIBLE

            val dates = ArrayList<Long>()

            // Lowest count seen; stays Float.MAX_VALUE when no item matches a known type.
            var minValue = Float.MAX_VALUE
            // x position is the item's index in the list, so items at 0, 1, 2 plot at x 0, 1, 2.
            var xIndex = 0f
            val entriesList = ArrayList<l_2>()
            for (item in list) {
                when (item) {
                    is ProductValue -> {
                        // count!! throws NullPointerException for a null count, in every branch.
                        entriesList.add(l_2(xIndex, item.count!!.toFloat()))
                        dates.add(
                            item.date?.let {
                                try {
                                    // Parsed in the default time zone, giving epoch millis for
                                    // local midnight.
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(it).time
                                } catch (e: ParseException) {
                                    // A date that fails to parse becomes 0L, so each matched item
                                    // still adds one date.
                                    0L
                                }
                            } ?: 0L
                        )
                        if (item.count!!.toFloat() < minValue) {
                            minValue = item.count!!.toFloat()
                        }
                    }
                    is Click -> {
                        entriesList.add(l_2(xIndex, item.count!!.toFloat()))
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
                        entriesList.add(l_2(xIndex, item.count!!.toFloat()))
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
                        entriesList.add(l_2(xIndex, item.count!!.toFloat()))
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
                // Advances for every item, including ones of other types that add no entry and no
                // date.
                xIndex++
            }

            chart.description.a = false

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
            chart.axisRight.a = false

            val marker = MyMarkerView(chart.context, R.layout.custom_marker_view)

            // Set the marker to the chart
            marker.setChartView(chart)
            chart.marker = marker

            // The formatter gets the dates in the order their entries were added.
            val xAxisFormatter = DayAxisValueFormatter(chart, dates)

            val xAxis = chart.xAxis
            xAxis.e(0f)
            xAxis.f(1f)
            xAxis.C = i_2.a_2.BOTTOM
            xAxis.f = xAxisFormatter

            val leftAxis = chart.axisLeft
            leftAxis.F = 15f
            leftAxis.q = false
            // Given the lowest count above; for counts 4, 9, 6 that is 4.
            leftAxis.e(minValue)
            leftAxis.f = o5.c_2()

            // create a dataset and give it a type
            val set1 = n_2(entriesList, "DataSet 1").apply {
                n0(chartColors[0])
                u0(2.5f)
                v0(chartColors[0])
                w0(5F)
                t0(chartColors[0])
                A = n_2.a_2.LINEAR
                j = false
                o0(10f)
                P(d0.a_2.b(chart.context, R.color.transparentColor))
            }
            // create a data object with the data sets
            val data = m_2(ArrayList<r5.e_2>().apply {
                add(set1)
            }).apply {
                h(d0.a_2.b(chart.context, R.color.transparentColor))
            }

            // set data
            chart.data = data

            chart.legend.a = false

        } else {
            // Data is cleared and the view invalidated, so no earlier lines stay drawn.
            chart.visibility = View.GONE
            chart.data = null
            chart.removeAllViews()
            chart.invalidate()
        }
    }
}
