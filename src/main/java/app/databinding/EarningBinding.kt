/*
 * Binds an EarningResponse.Data onto an earnings screen. setEarnings stores the data and marks it
 * dirty; executeBindings later reads that mark, fills the total text, shows or hides the scroll
 * view and builds a bar chart from the earning list. Dirty state lives in mDirtyFlags and is read
 * and written only while locked on the binding. Bit 0x2 is set once by init so the first pass runs
 * before any data arrives, and bit 0x1 is set by each setEarnings. The constructors pull eight
 * views from the layout through mapBindings, pass six to the base class and keep the scroll view
 * here.
 */
package app.databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.R
import com.solravik.me.custom.DayAxisValueFormatter
import com.solravik.me.home.data.Click
import com.solravik.me.home.data.EarningItem
import com.solravik.me.home.data.EarningResponse
import com.solravik.me.home.data.Follower
import com.solravik.me.home.data.ProductUnit
import com.solravik.me.home.data.ProductValue
import com.solravik.me.home.data.Views
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Each base-class argument is cast from a fixed slot of the mapped array: slot 3 is the chart,
 * slot 6 the list, and slots 2, 4, 7 and 5 the text views, so the slot order must match
 * sViewsWithIds and the layout.
 */
class EarningBinding private constructor(
    bindingComponent: DataBindingComponent?, view: View, resourceIds: Array<Any?>
) : EarningBindingBase(
    bindingComponent, view, 0, resourceIds[3] as BarChart, resourceIds[6] as RecyclerView,
    resourceIds[2] as TextView, resourceIds[4] as TextView, resourceIds[7] as TextView,
    resourceIds[5] as TextView
) {
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the initial 0x2 before the first pass, counts as pending.
            return mDirtyFlags != 0L
        }
    }

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val scrollView: ScrollView

    /**
     * Maps eight views, so slots 0 to 7 exist in the array the primary constructor reads.
     */
    constructor(
        bindingComponent: DataBindingComponent?, view: View
    ) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    init {
        // Clearing these tags keeps later tag lookups from mistaking them for binding markers.
        chartEarnings.tag = null
        (resourceIds[0] as FrameLayout).tag = null
        scrollView = resourceIds[1] as ScrollView
        scrollView.tag = null
        tvTotal.tag = null
        // Stores the binding on its root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        // Schedules a pass that will run executeBindings with the 0x2 bit set.
        requestRebind()
    }

    override fun setEarnings(data: EarningResponse.Data?) {
        earningData = data
        synchronized(this) {
            // ORing keeps any bit not yet consumed by a pending pass.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        // Observers of the property with id 4 are told before the rebind is scheduled.
        notifyPropertyChanged(4)
        requestRebind()
    }

    public override fun executeBindings() {
        var earningsJavaLangObjectNull = false
        var earningsTotalEarningString: String? = null
        var earningsEarningListJavaLangObjectNull:
                List<Any?>? = null
        var earningsJavaLangObjectNull_ = 0
        var dirtyFlags: Long = 0
        // The flags are copied and cleared in one locked step, so a setEarnings call during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val earningsData = earningData
        // Mask 0x3 covers both the initial bit and the data bit, so the first pass and every data
        // change take this branch.
        if (dirtyFlags and 0x3L != 0L) {
            if (earningsData != null) {
                // read earnings.totalEarningString
                earningsTotalEarningString = earningsData.getTotalEarningString()
                // read earnings.earningList
                earningsEarningListJavaLangObjectNull =
                    earningsData.earningList
            }
            earningsJavaLangObjectNull = earningsData != null
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (earningsJavaLangObjectNull) 0x8L else 0x4L
            }
            // A null data object hides the whole scroll view rather than showing an empty chart.
            earningsJavaLangObjectNull_ = if (earningsJavaLangObjectNull) View.VISIBLE else View.GONE
        }
        if (0x3L and dirtyFlags != 0L) {
            if (earningsEarningListJavaLangObjectNull != null) {
                // One bar per item: entries and xAxisValues are filled in list order, with
                // xAxisPosition as the bar's x value.
                val entries: ArrayList<BarEntry> = ArrayList<BarEntry>()
                val xAxisValues: ArrayList<Long> = ArrayList<Long>()
                var xAxisPosition = 0f
                var minYCount = Float.MAX_VALUE
                for (item in earningsEarningListJavaLangObjectNull) {
                    if (item is Views) {
                        // The !! means an item whose count is null throws here instead of being
                        // skipped.
                        item.count?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        // The x-axis label source is the item's date as epoch milliseconds; a null
                        // or unparsable date yields 0.
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        // Tracks the smallest bar value for the left-axis minimum below.
                        if (item.count?.toFloat()!! < minYCount) {
                            minYCount = item.count?.toFloat()!!
                        }
                    } else if (item is Click) {
                        item.count?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        if (item.count?.toFloat()!! < minYCount) {
                            minYCount = item.count?.toFloat()!!
                        }
                    } else if (item is ProductUnit) {
                        item.count?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        if (item.count?.toFloat()!! < minYCount) {
                            minYCount = item.count?.toFloat()!!
                        }
                    } else if (item is ProductValue) {
                        item.count?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        if (item.count?.toFloat()!! < minYCount) {
                            minYCount = item.count?.toFloat()!!
                        }
                    } else if (item is Follower) {
                        item.count?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        if (item.count?.toFloat()!! < minYCount) {
                            minYCount = item.count?.toFloat()!!
                        }
                    } else if (item is EarningItem) {
                        // Earning items are read from earning, not count, and their dates use the
                        // month-and-year pattern instead of the full timestamp.
                        item.earning?.toFloat()!!.let { entries.add(BarEntry(xAxisPosition, it)) }
                        xAxisValues.add(
                            if (item.date != null) {
                                try {
                                    SimpleDateFormat(
                                        "MMM, yyyy",
                                        Locale.getDefault()
                                    )
                                        .parse(item.date).time
                                } catch (e: ParseException) {
                                    0L
                                }
                            } else 0L
                        )
                        if (item.earning?.toFloat()!! < minYCount) {
                            minYCount = item.earning?.toFloat()!!
                        }
                    }
                    // Incremented once per item, so for counts 5, 2 and 8 the bars land at x = 0,
                    // 1 and 2.
                    xAxisPosition++
                }
                val data = BarDataSet(entries, "New DataSet")
                data.setColor(Color.rgb(90, 167, 255))
                val dataSets: ArrayList<IBarDataSet> = ArrayList<IBarDataSet>()
                dataSets.add(data)
                val data_barData = BarData(dataSets)
                data_barData.setBarWidth(0.6f)
                data_barData.setValueTextColor(Color.BLACK)
                chartEarnings.description.isEnabled = false
                chartEarnings.setDrawGridBackground(false)
                chartEarnings.legend.isEnabled = false

                // The formatter receives the date list so each x position can be labelled from its
                // timestamp.
                val xAxisFormatter = DayAxisValueFormatter(chartEarnings, xAxisValues)
                val xAxis = chartEarnings.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                // Granularity 1 keeps axis labels on whole positions, one per bar.
                xAxis.granularity = 1f
                xAxis.setDrawGridLines(false)
                xAxis.valueFormatter = xAxisFormatter
                val leftAxis = chartEarnings.axisLeft
                leftAxis.spaceTop = 15f
                // The axis starts at 0, below only a negative value, so the smallest bar shows its height
                // and an empty list does not leave it at Float.MAX_VALUE.
                minYCount = minOf(minYCount, 0f)
                // For counts 5, 2 and 8 the tracked minimum is 2, so the axis starts at 0; a count
                // of -3 would pull it to -3.
                leftAxis.axisMinimum = minYCount
                // Shortens large values on the axis, for example 5000 as 5k.
                leftAxis.valueFormatter = com.github.mikephil.charting.formatter.LargeValueFormatter()
                chartEarnings.axisRight.isEnabled = false
                // Prevents zooming in to less than one bar's width.
                chartEarnings.setVisibleXRangeMinimum(1f)
                chartEarnings.data = data_barData
                chartEarnings.invalidate()
                // Bars animate along the x axis over 700 milliseconds.
                chartEarnings.animateX(700)
            } else {
                // With no list the chart is emptied and redrawn, so an earlier chart does not
                // remain visible.
                chartEarnings.data = null
                chartEarnings.removeAllViews()
                chartEarnings.invalidate()
            }
            scrollView.setVisibility(earningsJavaLangObjectNull_)
            // Passes null when there is no data, which clears the total text.
            TextViewBindingAdapter.setText(tvTotal, earningsTotalEarningString)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views found by id land in the given slots; slots 0 to 3 are not listed here and are
            // read as the root frame, scroll view, a text view and the chart.
            sViewsWithIds.put(R.id.tvEarningHead, 4)
            sViewsWithIds.put(R.id.tvRecent, 5)
            sViewsWithIds.put(R.id.rvEarning, 6)
            sViewsWithIds.put(R.id.tvNothing, 7)
        }
    }
}
