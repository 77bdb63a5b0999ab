/*
 * Binds a CampaignData object onto a campaign dashboard layout of summary cards, text fields and
 * line charts. The constructor looks up every view once into a 50-slot array, passes most of them
 * to CampaignChartsBinding, and keeps the nine cards itself. setCampaign stores the data, marks it
 * dirty and asks for a rebind. executeBindings later reads and clears the dirty bits, derives
 * strings, lists and card visibilities from the campaign, and writes them to the views. It also
 * builds the three per-platform comments, likes and views charts in place, with one line per
 * platform and one x step per day.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.callbacks.ChartPopulator
import app.campaign.setProfileImage
import com.solravik.me.R
import com.solravik.me.custom.DayAxisValueFormatter
import com.solravik.me.custom.MyMarkerView
import com.solravik.me.home.data.CampaignData
import com.solravik.me.home.data.Click
import com.solravik.me.home.data.Comment
import com.solravik.me.home.data.Like
import com.solravik.me.home.data.ProductUnit
import com.solravik.me.home.data.ProductValue
import com.solravik.me.home.data.VideoView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The private constructor takes the array filled by mapBindings and casts fixed slots to the view
 * types that CampaignChartsBinding expects, in the order of its parameters. A slot number that
 * does not match the layout either fails the cast or hands the wrong view to a field.
 */
open class CampaignDashboardBinding private constructor(
        c_: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>) : CampaignChartsBinding(c_, view, 0,
        bindings[11] as ImageView?, bindings[37] as ImageView?, bindings[26] as LineChart?, bindings[14] as ImageView?,
        bindings[39] as ImageView?, bindings[46] as ConstraintLayout?, bindings[48] as LinearLayout?, bindings[49] as LinearLayout?,
        bindings[31] as LinearLayout?, bindings[42] as ConstraintLayout?, bindings[44] as ConstraintLayout?, bindings[40] as ConstraintLayout?,
        bindings[28] as LineChart?, bindings[30] as LineChart?, bindings[1] as TextView?, bindings[25] as TextView?, bindings[47] as TextView?,
        bindings[10] as TextView?, bindings[36] as TextView?, bindings[13] as TextView?, bindings[38] as TextView?, bindings[5] as TextView?,
        bindings[33] as TextView?, bindings[27] as TextView?, bindings[29] as TextView?, bindings[3] as TextView?, bindings[32] as TextView?,
        bindings[19] as TextView?, bindings[43] as TextView?, bindings[16] as TextView?, bindings[41] as TextView?, bindings[22] as TextView?,
        bindings[45] as TextView?, bindings[7] as TextView?, bindings[34] as TextView?, bindings[20] as LineChart?, bindings[8] as ImageView?,
        bindings[35] as ImageView?, bindings[17] as LineChart?, bindings[23] as LineChart?) {

    /**
     * Public entry point: mapBindings walks the inflated view tree into a 50-slot array, and
     * sViewsWithIds supplies the slot for each view reached by its id.
     */
    constructor(c_: DataBindingComponent?, view: View) : this(c_, view, ViewDataBinding.mapBindings(c_, view, 50, sViewsWithIds))

    /**
     * Dirty bits shared between setters and executeBindings, read and written only under
     * synchronized(this). Bit 1 marks a changed campaign and bit 2 a full rebind; both are tested
     * together through the mask 3.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The nine summary cards are not passed to CampaignChartsBinding, so this class holds them
     * itself and assigns them from fixed slots in init.
     */
    @JvmField
    val cardEngagementRate: CardView
    @JvmField
    val cardLikes: CardView
    @JvmField
    val cardComments: CardView
    @JvmField
    val cardRank: CardView
    @JvmField
    val cardVideoViews: CardView
    @JvmField
    val cardClicks: CardView
    @JvmField
    val cardFollowers: CardView
    @JvmField
    val cardProductUnits: CardView
    @JvmField
    val cardProductValues: CardView

    /**
     * Clears the tags of the bound views once the lookup has placed them in the array, so their
     * tags no longer carry lookup markers.
     */
    init {
        ivClicksToViewsArrow.tag = null
        clicksChart.tag = null
        ivEngagementRateArrow.tag = null
        (bindings[0] as LinearLayout).tag = null
        cardEngagementRate = bindings[12] as CardView
        cardEngagementRate.tag = null
        cardLikes = bindings[15] as CardView
        cardLikes.tag = null
        cardComments = bindings[18] as CardView
        cardComments.tag = null
        cardRank = bindings[2] as CardView
        cardRank.tag = null
        cardVideoViews = bindings[21] as CardView
        cardVideoViews.tag = null
        cardClicks = bindings[24] as CardView
        cardClicks.tag = null
        cardFollowers = bindings[4] as CardView
        cardFollowers.tag = null
        cardProductUnits = bindings[6] as CardView
        cardProductUnits.tag = null
        cardProductValues = bindings[9] as CardView
        cardProductValues.tag = null
        productUnitsChart.tag = null
        productValuesChart.tag = null
        tvCampaignName.tag = null
        tvTotalClicks.tag = null
        tvClicksToViews.tag = null
        tvEngagementRate.tag = null
        tvTotalFollowers.tag = null
        tvTotalProductUnits.tag = null
        tvTotalProductValues.tag = null
        tvRank.tag = null
        tvTotalComments.tag = null
        tvTotalLikes.tag = null
        tvTotalVideoViews.tag = null
        tvViewToFollowers.tag = null
        videoCommentsChart.tag = null
        ivViewToFollowersArrow.tag = null
        videoLikesChart.tag = null
        videoViewsChart.tag = null

        // Stores this binding on the root view under R.id.dataBinding, so the binding can later be
        // found from that view.
        view.setTag(R.id.dataBinding, this)
        // Sets the full-rebind bit before invalidateAll, so the first executeBindings sees a
        // nonzero mask and binds every view, even if setCampaign is never called.
        synchronized(this) {
            mDirtyFlags = 2L
        }
        invalidateAll()
    }

    /**
     * Reports pending work while any dirty bit is set, that is, from construction or a setCampaign
     * call until the next executeBindings clears the bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Stores the new campaign, which may be null, before raising bit 1, so a binding pass that
     * reads the bit also sees the new value. It then notifies observers of the property change and
     * requests a rebind.
     */
    override fun setCampaign(Campaign: CampaignData?) {
        this.campaign = Campaign
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        invalidateAll()
    }

    /**
     * Recomputes every bound value from the current campaign and pushes it to the views in one
     * pass. Nothing is written unless bit 1 or bit 2 was set.
     */
    override fun executeBindings() {
        var flags: Long = 0
        // Takes a snapshot of the bits and clears them inside one lock. A setCampaign that runs
        // while this pass executes therefore raises fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val campaignData = this.campaign
        // changedFlags keeps only the campaign and full-rebind bits. For example, a value of 2
        // after construction or 1 after setCampaign both enter the block below.
        val changedFlags = flags and 3L
        var clicks: List<Click>? = null
        var cardCommentsVisible = 0
        var cardLikesVisible = 0
        var cardVideoViewsVisible = 0
        var cardRankVisible = 0
        var engagementRateArrow: Int? = null
        var cardClicksVisible = 0
        var clicksToViewsArrow: Int? = null
        var cardEngagementRateVisible = 0
        var viewToFollowersArrow: Int? = null
        var totalLikesString: String? = null
        var videoLikes: List<Like>? = null
        var videoViews: List<VideoView>? = null
        var totalCommentString: String? = null
        var totalProductValuesString: String? = null
        var totalFollowersString: String? = null
        var engagementRateString: String? = null
        var clicksToViews: String? = null
        var totalClicksString: String? = null
        var rank: Any? = null
        var campaignName: String? = null
        var videoComments: List<Comment>? = null
        var productValues: List<ProductValue>? = null
        var productUnits: List<ProductUnit>? = null
        var cardProductValuesVisible = 0
        var cardProductUnitsVisible = 0
        var cardFollowersVisible = 0
        var viewToFollowers: String? = null
        var totalVideoViewsString: String? = null
        var totalProductUnitsString: String? = null
        // All locals start as null or 0. If the campaign is null, every string and list stays null
        // and showRankBox stays false.
        if (changedFlags != 0L) {
            var engagementRateNow: String? = null
            var showRankBox = false
            // Pulls every display value from the campaign in a single step. Several of them, such
            // as clicksToViews(), viewToFollowers() and the arrow values, come from methods on
            // CampaignData rather than stored fields.
            if (campaignData != null) {
                campaignName = campaignData.campaignName
                totalCommentString = campaignData.totalCommentString
                engagementRateArrow = campaignData.engagementRateArrow
                productUnits = campaignData.productUnits
                engagementRateString = campaignData.getEngagementRateString()
                totalLikesString = campaignData.totalLikesString
                totalProductValuesString = campaignData.totalProductValuesString
                clicksToViews = campaignData.clicksToViews()
                videoLikes = campaignData.videoLikes
                videoViews = campaignData.videoViews
                engagementRateNow = campaignData.engagementRateNow
                totalFollowersString = campaignData.totalFollowersString
                clicks = campaignData.clicks
                viewToFollowers = campaignData.viewToFollowers()
                totalClicksString = campaignData.totalClicksString
                productValues = campaignData.productValues
                rank = campaignData.rank
                totalVideoViewsString = campaignData.totalVideoViewsString
                videoComments = campaignData.videoComments
                totalProductUnitsString = campaignData.totalProductUnitsString
                showRankBox = campaignData.showRankBox()
                clicksToViewsArrow = campaignData.clicksToViewsArrow()
                viewToFollowersArrow = campaignData.viewToFollowersArrow()
            }
            if (changedFlags != 0L) {
                flags = flags or (if (showRankBox) 32L else 16L)
            }
            val commentsMissing = totalCommentString == null
            val likesMissing = totalLikesString == null
            val hasClicksToViews = clicksToViews != null
            val engagementRateMissing = engagementRateNow == null
            val hasFollowers = totalFollowersString != null
            val hasViewToFollowers = viewToFollowers != null
            val clicksMissing = totalClicksString == null
            val videoViewsMissing = totalVideoViewsString == null
            // The rank card shows only when the campaign asks for it. A null campaign leaves
            // showRankBox false, so the card is GONE.
            if (showRankBox) {
                cardRankVisible = View.VISIBLE
            } else {
                cardRankVisible = View.GONE
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (commentsMissing) 524288L else 262144L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (likesMissing) 8L else 4L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (hasClicksToViews) 32768L else 16384L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (engagementRateMissing) 8192L else 4096L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (hasFollowers) 512L else 256L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (hasViewToFollowers) 128L else 64L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (clicksMissing) 131072L else 65536L)
            }
            if (flags and 3L != 0L) {
                flags = flags or (if (videoViewsMissing) 2048L else 1024L)
            }
            // A card is hidden with GONE, not INVISIBLE, when its summary string is null, so the
            // card takes no space in the layout. With a null campaign, all nine cards end up GONE.
            if (commentsMissing) {
                cardCommentsVisible = View.GONE
            } else {
                cardCommentsVisible = View.VISIBLE
            }
            if (likesMissing) {
                cardLikesVisible = View.GONE
            } else {
                cardLikesVisible = View.VISIBLE
            }
            if (hasClicksToViews) {
                cardProductValuesVisible = View.VISIBLE
            } else {
                cardProductValuesVisible = View.GONE
            }
            // The engagement card's visibility depends on engagementRateNow, while its text comes
            // from getEngagementRateString(). A campaign can therefore have engagement text but a
            // hidden card.
            if (engagementRateMissing) {
                cardEngagementRateVisible = View.GONE
            } else {
                cardEngagementRateVisible = View.VISIBLE
            }
            if (hasFollowers) {
                cardFollowersVisible = View.VISIBLE
            } else {
                cardFollowersVisible = View.GONE
            }
            if (hasViewToFollowers) {
                cardProductUnitsVisible = View.VISIBLE
            } else {
                cardProductUnitsVisible = View.GONE
            }
            if (clicksMissing) {
                cardClicksVisible = View.GONE
            } else {
                cardClicksVisible = View.VISIBLE
            }
            if (videoViewsMissing) {
                cardVideoViewsVisible = View.GONE
            } else {
                cardVideoViewsVisible = View.VISIBLE
            }
        }
        // The mask here equals changedFlags, because the bits ORed in above are all 4 or higher.
        // Every view is therefore written whenever this pass was triggered.
        if (flags and 3L != 0L) {
            // setProfileImage receives the arrow value from CampaignData, which may be null, and
            // applies it to the arrow ImageView.
            setProfileImage(ivClicksToViewsArrow, clicksToViewsArrow)
            // The clicks, product units and product values charts are filled by
            // ChartPopulator.bindLinechart. The three video charts further down are built inline
            // instead.
            ChartPopulator.bindLinechart(clicksChart, clicks)
            setProfileImage(ivEngagementRateArrow, engagementRateArrow)
            cardEngagementRate.visibility = cardEngagementRateVisible
            cardLikes.visibility = cardLikesVisible
            cardComments.visibility = cardCommentsVisible
            cardRank.visibility = cardRankVisible
            cardVideoViews.visibility = cardVideoViewsVisible
            cardClicks.visibility = cardClicksVisible
            cardFollowers.visibility = cardFollowersVisible
            cardProductUnits.visibility = cardProductUnitsVisible
            cardProductValues.visibility = cardProductValuesVisible
            ChartPopulator.bindLinechart(productUnitsChart, productUnits)
            ChartPopulator.bindLinechart(productValuesChart, productValues)
            TextViewBindingAdapter.setText(tvCampaignName, campaignName)
            TextViewBindingAdapter.setText(tvTotalClicks, totalClicksString)
            TextViewBindingAdapter.setText(tvClicksToViews, clicksToViews)
            TextViewBindingAdapter.setText(tvEngagementRate, engagementRateString)
            TextViewBindingAdapter.setText(tvTotalFollowers, totalFollowersString)
            TextViewBindingAdapter.setText(tvTotalProductUnits, totalProductUnitsString)
            TextViewBindingAdapter.setText(tvTotalProductValues, totalProductValuesString)
            // rank is typed Any?. The cast passes for null or any CharSequence such as a String,
            // and throws ClassCastException for any other type, for example an Int.
            TextViewBindingAdapter.setText(tvRank, rank as CharSequence?)
            TextViewBindingAdapter.setText(tvTotalComments, totalCommentString)
            TextViewBindingAdapter.setText(tvTotalLikes, totalLikesString)
            TextViewBindingAdapter.setText(tvTotalVideoViews, totalVideoViewsString)
            TextViewBindingAdapter.setText(tvViewToFollowers, viewToFollowers)

            // One line per platform; x is the index of the day in the list
            val commentChart = videoCommentsChart
            // A null list hides the chart and clears its data. A non-null list, even an empty one,
            // makes the chart visible and rebuilds it.
            if (videoComments != null) {
                commentChart.visibility = View.VISIBLE
                // Maps each platform name to its points. Because it is a HashMap, the lines come
                // out in hash order of the names, not in the order the platforms first appear.
                val entriesByPlatform = HashMap<String?, ArrayList<Entry>>()
                val dates = ArrayList<Long>()
                // xIndex rises by 1 per day. A platform missing on a given day simply gets no
                // point at that x, and its line joins the neighbouring days.
                var xIndex = 0.0f
                // Tracks the smallest count over all platforms and days, which later sets the
                // bottom of the y-axis.
                var minValue = Float.MAX_VALUE
                for (comment in videoComments) {
                    // A day with null platformData, or a platform with a null count or name,
                    // throws NullPointerException through these non-null assertions and aborts the
                    // whole binding pass.
                    val platformData = comment.platformData!!
                    for (platform in platformData) {
                        if (entriesByPlatform.containsKey(platform.name)) {
                            val entries = entriesByPlatform[platform.name]
                            if (entries != null) {
                                val value = platform.count?.toFloat()!!
                                entries.add(Entry(xIndex, value))
                            }
                        } else {
                            val entries = ArrayList<Entry>()
                            val value = platform.count?.toFloat()!!
                            entries.add(Entry(xIndex, value))
                            val name = platform.name!!
                            entriesByPlatform[name] = entries
                        }
                        // The count is read a third time here so that both the new-line and
                        // existing-line branches feed the minimum.
                        val value = platform.count?.toFloat()!!
                        if (value < minValue) {
                            minValue = value
                        }
                    }
                    val date = comment.date
                    val locale = Locale.getDefault()
                    // Dates are parsed as yyyy-MM-dd in the device's default locale and time zone.
                    // The result is midnight local time in epoch milliseconds.
                    val format = SimpleDateFormat("yyyy-MM-dd", locale)
                    val time: Long
                    if (date != null) {
                        // A null or unparsable date is stored as 0L rather than skipped. This
                        // keeps dates the same length as the day count, with dates[i] matching x =
                        // i.
                        time = try {
                            format.parse(date)!!.time
                        } catch (e: ParseException) {
                            0L
                        }
                    } else {
                        time = 0L
                    }
                    dates.add(time)
                    xIndex += 1.0f
                }
                val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>()
                var lineData: LineData? = null
                var index = 0
                for ((key, value) in entriesByPlatform.entries) {
                    val dataSet = LineDataSet(value, key)
                    // index runs from 0 to one less than the number of platforms, so the modulo
                    // leaves it unchanged. With three platforms, the lines take colors[0],
                    // colors[1] and colors[2], and colors must hold at least that many entries.
                    dataSet.setColor(ChartPopulator.colors[index % entriesByPlatform.size])
                    dataSet.setLineWidth(2.5f)
                    dataSet.setCircleColor(dataSet.getColor())
                    dataSet.setCircleRadius(5.0f)
                    dataSet.setCircleHoleColor(dataSet.getColor())
                    dataSet.mode = LineDataSet.Mode.LINEAR
                    dataSet.setDrawValues(false)
                    dataSet.setValueTextSize(10.0f)
                    dataSet.setFillColor(ContextCompat.getColor(commentChart.context, R.color.transparentColor))
                    dataSets.add(dataSet)
                    // LineData is rebuilt on every iteration over the growing list, so after the
                    // loop it holds all platforms. On an empty list it stays null.
                    lineData = LineData(dataSets)
                    index++
                }
                // Chart setup allows touch, drag, scale and pinch zoom, and turns off the
                // description, the grid background and the right axis.
                commentChart.description.isEnabled = false
                commentChart.setTouchEnabled(true)
                commentChart.setDrawGridBackground(false)
                commentChart.setDragEnabled(true)
                commentChart.setScaleEnabled(true)
                commentChart.setPinchZoom(true)
                commentChart.axisRight.isEnabled = false
                val context: Context = commentChart.context
                // A new marker view is created and attached on every binding pass. setChartView
                // links it to this chart, which it needs in order to position itself.
                val marker: com.github.mikephil.charting.components.MarkerView = MyMarkerView(context, R.layout.custom_marker_view)
                marker.setChartView(commentChart)
                commentChart.setMarker(marker)
                // The formatter receives dates, whose index i matches x = i in the entries, so it
                // can label each x position from the day's timestamp.
                val formatter = DayAxisValueFormatter(commentChart, dates)
                val xAxis: XAxis = commentChart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                // A granularity of 1 with a minimum of 0 keeps x-axis labels on whole day indices
                // starting at the first day.
                xAxis.setGranularity(1.0f)
                xAxis.setAxisMinimum(0.0f)
                xAxis.valueFormatter = formatter
                val axisLeft: com.github.mikephil.charting.components.YAxis = commentChart.axisLeft
                // Leaves 15 percent headroom above the highest value. LargeValueFormatter
                // abbreviates large counts on the left axis, for example 1500 as 1.5k.
                axisLeft.spaceTop = 15.0f
                // With one day, the axis starts at half the minimum, so the lowest point is not
                // drawn on the axis line: counts of 40 and 10 give a minimum of 10 and an axis
                // start of 5. With several days, it starts at the minimum itself. An empty list
                // leaves minValue at Float.MAX_VALUE, and half of that is used.
                axisLeft.setAxisMinimum(if (videoComments.size <= 1) minValue / 2 else minValue)
                axisLeft.valueFormatter = com.github.mikephil.charting.formatter.LargeValueFormatter()
                commentChart.axisRight.isEnabled = false
                // Stops zooming in past a visible range of one day.
                commentChart.setVisibleXRangeMinimum(1.0f)
                // The chart takes the combined LineData. A null value from an empty list leaves
                // the chart with no data.
                commentChart.setData(lineData)
                // The legend is only switched on when there are at least two platforms to tell
                // apart. It is never switched off in this method.
                if (entriesByPlatform.size > 1) {
                    commentChart.legend.isEnabled = true
                }
                // Refreshes the data's own min and max first, then lets the chart recompute its
                // axes from them, then redraws. animateX replays the lines left to right over 700
                // ms.
                commentChart.data?.notifyDataChanged()
                commentChart.notifyDataSetChanged()
                commentChart.invalidate()
                commentChart.animateX(700)
            } else {
                // Hiding the chart also drops its data and child views, so stale lines do not
                // reappear if the chart becomes visible again.
                commentChart.visibility = View.GONE
                commentChart.setData(null)
                commentChart.removeAllViews()
                commentChart.invalidate()
            }

            // Placed between the charts, this call applies the view-to-followers arrow in the same
            // way as the other two arrow icons.
            setProfileImage(ivViewToFollowersArrow, viewToFollowersArrow)

            // Likes get the same chart build as comments: one line per platform, x equal to the
            // day index, dates kept in step, and a null list hiding the chart.
            val likeChart = videoLikesChart
            if (videoLikes != null) {
                likeChart.visibility = View.VISIBLE
                val entriesByPlatform = HashMap<String?, ArrayList<Entry>>()
                val dates = ArrayList<Long>()
                var xIndex = 0.0f
                var minValue = Float.MAX_VALUE
                for (like in videoLikes) {
                    // Null platformData on a like day, or a null name or count, throws here just
                    // as it does for comments.
                    val platformData = like.platformData!!
                    for (platform in platformData) {
                        if (entriesByPlatform.containsKey(platform.name)) {
                            val entries = entriesByPlatform[platform.name]
                            if (entries != null) {
                                val value = platform.count?.toFloat()!!
                                entries.add(Entry(xIndex, value))
                            }
                        } else {
                            val entries = ArrayList<Entry>()
                            val value = platform.count?.toFloat()!!
                            entries.add(Entry(xIndex, value))
                            val name = platform.name!!
                            entriesByPlatform[name] = entries
                        }
                        val value = platform.count?.toFloat()!!
                        if (value < minValue) {
                            minValue = value
                        }
                    }
                    val date = like.date
                    val locale = Locale.getDefault()
                    val format = SimpleDateFormat("yyyy-MM-dd", locale)
                    val time: Long
                    if (date != null) {
                        time = try {
                            format.parse(date)!!.time
                        } catch (e: ParseException) {
                            0L
                        }
                    } else {
                        time = 0L
                    }
                    // Keeps the dates list aligned with xIndex, with 0L standing for a null or
                    // unparsable date.
                    dates.add(time)
                    xIndex += 1.0f
                }
                val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>()
                var lineData: LineData? = null
                var index = 0
                for ((key, value) in entriesByPlatform.entries) {
                    val dataSet = LineDataSet(value, key)
                    // The colour index never reaches the platform count, so each like line gets
                    // its own colour from the start of ChartPopulator.colors.
                    dataSet.setColor(ChartPopulator.colors[index % entriesByPlatform.size])
                    dataSet.setLineWidth(2.5f)
                    dataSet.setCircleColor(dataSet.getColor())
                    dataSet.setCircleRadius(5.0f)
                    dataSet.setCircleHoleColor(dataSet.getColor())
                    dataSet.mode = LineDataSet.Mode.LINEAR
                    dataSet.setDrawValues(false)
                    dataSet.setValueTextSize(10.0f)
                    dataSet.setFillColor(ContextCompat.getColor(likeChart.context, R.color.transparentColor))
                    dataSets.add(dataSet)
                    lineData = LineData(dataSets)
                    index++
                }
                likeChart.description.isEnabled = false
                likeChart.setTouchEnabled(true)
                likeChart.setDrawGridBackground(false)
                likeChart.setDragEnabled(true)
                likeChart.setScaleEnabled(true)
                likeChart.setPinchZoom(true)
                likeChart.axisRight.isEnabled = false
                val context: Context = likeChart.context
                val marker: com.github.mikephil.charting.components.MarkerView = MyMarkerView(context, R.layout.custom_marker_view)
                marker.setChartView(likeChart)
                likeChart.setMarker(marker)
                val formatter = DayAxisValueFormatter(likeChart, dates)
                val xAxis: XAxis = likeChart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.setGranularity(1.0f)
                xAxis.setAxisMinimum(0.0f)
                xAxis.valueFormatter = formatter
                val axisLeft: com.github.mikephil.charting.components.YAxis = likeChart.axisLeft
                axisLeft.spaceTop = 15.0f
                // A single day of likes halves the minimum for the axis floor. Several days use
                // the minimum as it is.
                axisLeft.setAxisMinimum(if (videoLikes.size <= 1) minValue / 2 else minValue)
                axisLeft.valueFormatter = com.github.mikephil.charting.formatter.LargeValueFormatter()
                likeChart.axisRight.isEnabled = false
                likeChart.setVisibleXRangeMinimum(1.0f)
                likeChart.setData(lineData)
                if (entriesByPlatform.size > 1) {
                    likeChart.legend.isEnabled = true
                }
                likeChart.data?.notifyDataChanged()
                likeChart.notifyDataSetChanged()
                likeChart.invalidate()
                likeChart.animateX(700)
            } else {
                // A null like list empties and hides the chart instead of leaving old data behind
                // it.
                likeChart.visibility = View.GONE
                likeChart.setData(null)
                likeChart.removeAllViews()
                likeChart.invalidate()
            }

            // Views use the same chart build again, with days from videoViews. Only the list read
            // and the target chart differ from the two blocks above.
            val viewChart = videoViewsChart
            if (videoViews != null) {
                viewChart.visibility = View.VISIBLE
                val entriesByPlatform = HashMap<String?, ArrayList<Entry>>()
                val dates = ArrayList<Long>()
                var xIndex = 0.0f
                var minValue = Float.MAX_VALUE
                for (videoView in videoViews) {
                    // The same non-null assertions apply, so one incomplete view day aborts the
                    // rest of this binding pass.
                    val platformData = videoView.platformData!!
                    for (platform in platformData) {
                        if (entriesByPlatform.containsKey(platform.name)) {
                            val entries = entriesByPlatform[platform.name]
                            if (entries != null) {
                                val value = platform.count?.toFloat()!!
                                entries.add(Entry(xIndex, value))
                            }
                        } else {
                            val entries = ArrayList<Entry>()
                            val value = platform.count?.toFloat()!!
                            entries.add(Entry(xIndex, value))
                            val name = platform.name!!
                            entriesByPlatform[name] = entries
                        }
                        val value = platform.count?.toFloat()!!
                        if (value < minValue) {
                            minValue = value
                        }
                    }
                    val date = videoView.date
                    val locale = Locale.getDefault()
                    val format = SimpleDateFormat("yyyy-MM-dd", locale)
                    val time: Long
                    if (date != null) {
                        time = try {
                            format.parse(date)!!.time
                        } catch (e: ParseException) {
                            0L
                        }
                    } else {
                        time = 0L
                    }
                    // The dates list grows once per day whether or not the date parsed, keeping
                    // dates[i] tied to x = i.
                    dates.add(time)
                    xIndex += 1.0f
                }
                val dataSets = ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>()
                var lineData: LineData? = null
                var index = 0
                // Line order follows the HashMap's iteration over platform names, and so does
                // colour assignment.
                for ((key, value) in entriesByPlatform.entries) {
                    val dataSet = LineDataSet(value, key)
                    dataSet.setColor(ChartPopulator.colors[index % entriesByPlatform.size])
                    dataSet.setLineWidth(2.5f)
                    dataSet.setCircleColor(dataSet.getColor())
                    dataSet.setCircleRadius(5.0f)
                    dataSet.setCircleHoleColor(dataSet.getColor())
                    dataSet.mode = LineDataSet.Mode.LINEAR
                    dataSet.setDrawValues(false)
                    dataSet.setValueTextSize(10.0f)
                    dataSet.setFillColor(ContextCompat.getColor(viewChart.context, R.color.transparentColor))
                    dataSets.add(dataSet)
                    lineData = LineData(dataSets)
                    index++
                }
                viewChart.description.isEnabled = false
                viewChart.setTouchEnabled(true)
                viewChart.setDrawGridBackground(false)
                viewChart.setDragEnabled(true)
                viewChart.setScaleEnabled(true)
                viewChart.setPinchZoom(true)
                viewChart.axisRight.isEnabled = false
                val context: Context = viewChart.context
                val marker: com.github.mikephil.charting.components.MarkerView = MyMarkerView(context, R.layout.custom_marker_view)
                marker.setChartView(viewChart)
                viewChart.setMarker(marker)
                val formatter = DayAxisValueFormatter(viewChart, dates)
                val xAxis: XAxis = viewChart.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setDrawGridLines(false)
                xAxis.setGranularity(1.0f)
                xAxis.setAxisMinimum(0.0f)
                xAxis.valueFormatter = formatter
                val axisLeft: com.github.mikephil.charting.components.YAxis = viewChart.axisLeft
                axisLeft.spaceTop = 15.0f
                // Same axis floor rule: one day means half the minimum, more days mean the minimum
                // itself.
                axisLeft.setAxisMinimum(if (videoViews.size <= 1) minValue / 2 else minValue)
                axisLeft.valueFormatter = com.github.mikephil.charting.formatter.LargeValueFormatter()
                viewChart.axisRight.isEnabled = false
                viewChart.setVisibleXRangeMinimum(1.0f)
                viewChart.setData(lineData)
                // The legend is enabled only when more than one platform contributes a line.
                if (entriesByPlatform.size > 1) {
                    viewChart.legend.isEnabled = true
                }
                viewChart.data?.notifyDataChanged()
                viewChart.notifyDataSetChanged()
                viewChart.invalidate()
                viewChart.animateX(700)
            } else {
                // A null view list hides the chart and clears its data and child views.
                viewChart.visibility = View.GONE
                viewChart.setData(null)
                viewChart.removeAllViews()
                viewChart.invalidate()
            }
        }
    }

    /**
     * Holds the static id-to-slot table shared by every instance and read by mapBindings in the
     * public constructor.
     */
    companion object {

        /**
         * Maps a view id from the layout to its slot in the bindings array. The entries here fill
         * slots 31 to 49, and mapBindings fills the other slots itself.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Filled once when the class loads. Each slot number must match the index the constructor
         * reads for that view, for example slot 31 cast to LinearLayout.
         */
        init {
            sViewsWithIds.put(R.id.llRank, 31)
            sViewsWithIds.put(R.id.tvRankTitle, 32)
            sViewsWithIds.put(R.id.tvFollowersHead, 33)
            sViewsWithIds.put(R.id.tvViewFollowersHead, 34)
            sViewsWithIds.put(R.id.vToFInfo, 35)
            sViewsWithIds.put(R.id.tvClickViewsHead, 36)
            sViewsWithIds.put(R.id.cToVInfo, 37)
            sViewsWithIds.put(R.id.tvEngagementHead, 38)
            sViewsWithIds.put(R.id.engRateInfo, 39)
            sViewsWithIds.put(R.id.llVlLine, 40)
            sViewsWithIds.put(R.id.tvVLLineHead, 41)
            sViewsWithIds.put(R.id.llVCLine, 42)
            sViewsWithIds.put(R.id.tvVCLineHead, 43)
            sViewsWithIds.put(R.id.llVVLine, 44)
            sViewsWithIds.put(R.id.tvVVLineHead, 45)
            sViewsWithIds.put(R.id.llClick, 46)
            sViewsWithIds.put(R.id.tvClickHead, 47)
            sViewsWithIds.put(R.id.llPU, 48)
            sViewsWithIds.put(R.id.llPV, 49)
        }
    }
}
