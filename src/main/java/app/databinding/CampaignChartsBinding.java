/*
 * Holds direct references to the views of a campaign card: six MPAndroidChart LineChart series,
 * the text views for totals and ratios with their headings, arrow and info icons, and the row
 * containers that group them. The abstract constructor receives each view from a concrete
 * subclass, passes the binding component, root and local field count to ViewDataBinding, and
 * stores the views in final fields, so they stay fixed for the life of the binding. campaign is
 * the only non-final field declared here, and the subclass's setCampaign decides how a
 * CampaignData reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of a campaign's performance card (layout_chart_item). Its views are named as CampaignDashboardBinding reads them. */
public abstract class CampaignChartsBinding extends ViewDataBinding {
    /**
     * By name, the six ImageView fields form pairs of an arrow and an info icon, one pair each for
     * clicks to views, engagement rate and views to followers. These match the ratio text views
     * tvClicksToViews, tvEngagementRate and tvViewToFollowers.
     */
    public final android.widget.ImageView ivClicksToViewsArrow;
    public final android.widget.ImageView cToVInfo;
    /**
     * This class sets no data, axes or style on any of the six LineChart fields; whoever owns the
     * binding does all chart setup.
     */
    public final com.github.mikephil.charting.charts.LineChart clicksChart;
    public final android.widget.ImageView ivEngagementRateArrow;
    public final android.widget.ImageView engRateInfo;
    /**
     * These are the containers for the metric rows: four ConstraintLayout and three LinearLayout
     * fields. Holding them lets code show, hide or style a whole row directly instead of each
     * child.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout llClick;
    public final android.widget.LinearLayout llPU;
    public final android.widget.LinearLayout llPV;
    public final android.widget.LinearLayout llRank;
    public final androidx.constraintlayout.widget.ConstraintLayout llVCLine;
    public final androidx.constraintlayout.widget.ConstraintLayout llVVLine;
    public final androidx.constraintlayout.widget.ConstraintLayout llVlLine;
    public final com.github.mikephil.charting.charts.LineChart productUnitsChart;
    public final com.github.mikephil.charting.charts.LineChart productValuesChart;
    /**
     * The 21 TextView fields split into nine heading labels (names ending in Head or Title),
     * eleven value labels and tvCampaignName.
     */
    public final android.widget.TextView tvCampaignName;
    public final android.widget.TextView tvClicksToViews;
    public final android.widget.TextView tvClickHead;
    public final android.widget.TextView tvEngagementRate;
    public final android.widget.TextView tvClickViewsHead;
    public final android.widget.TextView tvRank;
    public final android.widget.TextView tvEngagementHead;
    public final android.widget.TextView tvTotalClicks;
    public final android.widget.TextView tvFollowersHead;
    public final android.widget.TextView tvTotalComments;
    public final android.widget.TextView tvTotalFollowers;
    public final android.widget.TextView tvTotalLikes;
    public final android.widget.TextView tvRankTitle;
    public final android.widget.TextView tvTotalProductUnits;
    public final android.widget.TextView tvVCLineHead;
    public final android.widget.TextView tvTotalProductValues;
    public final android.widget.TextView tvVLLineHead;
    public final android.widget.TextView tvTotalVideoViews;
    public final android.widget.TextView tvVVLineHead;
    public final android.widget.TextView tvViewToFollowers;
    public final android.widget.TextView tvViewFollowersHead;
    public final com.github.mikephil.charting.charts.LineChart videoCommentsChart;
    public final android.widget.ImageView ivViewToFollowersArrow;
    public final android.widget.ImageView vToFInfo;
    public final com.github.mikephil.charting.charts.LineChart videoLikesChart;
    public final com.github.mikephil.charting.charts.LineChart videoViewsChart;
    /**
     * This field is non-final and never assigned in this class, so it is null until a subclass's
     * setCampaign or other code stores a CampaignData.
     */
    public com.solravik.me.home.data.CampaignData campaign;

    /**
     * Every view arrives as a separate argument in the same order as the fields, so a subclass
     * must pass them in exactly this order. Many parameters share a type, so swapping two
     * TextViews or two LineCharts still compiles but wires the wrong view into a field.
     */
    protected CampaignChartsBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivClicksToViewsArrow,
            android.widget.ImageView cToVInfo,
            com.github.mikephil.charting.charts.LineChart clicksChart,
            android.widget.ImageView ivEngagementRateArrow,
            android.widget.ImageView engRateInfo,
            androidx.constraintlayout.widget.ConstraintLayout llClick,
            android.widget.LinearLayout llPU,
            android.widget.LinearLayout llPV,
            android.widget.LinearLayout llRank,
            androidx.constraintlayout.widget.ConstraintLayout llVCLine,
            androidx.constraintlayout.widget.ConstraintLayout llVVLine,
            androidx.constraintlayout.widget.ConstraintLayout llVlLine,
            com.github.mikephil.charting.charts.LineChart productUnitsChart,
            com.github.mikephil.charting.charts.LineChart productValuesChart,
            android.widget.TextView tvCampaignName,
            android.widget.TextView tvClicksToViews,
            android.widget.TextView tvClickHead,
            android.widget.TextView tvEngagementRate,
            android.widget.TextView tvClickViewsHead,
            android.widget.TextView tvRank,
            android.widget.TextView tvEngagementHead,
            android.widget.TextView tvTotalClicks,
            android.widget.TextView tvFollowersHead,
            android.widget.TextView tvTotalComments,
            android.widget.TextView tvTotalFollowers,
            android.widget.TextView tvTotalLikes,
            android.widget.TextView tvRankTitle,
            android.widget.TextView tvTotalProductUnits,
            android.widget.TextView tvVCLineHead,
            android.widget.TextView tvTotalProductValues,
            android.widget.TextView tvVLLineHead,
            android.widget.TextView tvTotalVideoViews,
            android.widget.TextView tvVVLineHead,
            android.widget.TextView tvViewToFollowers,
            android.widget.TextView tvViewFollowersHead,
            com.github.mikephil.charting.charts.LineChart videoCommentsChart,
            android.widget.ImageView ivViewToFollowersArrow,
            android.widget.ImageView vToFInfo,
            com.github.mikephil.charting.charts.LineChart videoLikesChart,
            com.github.mikephil.charting.charts.LineChart videoViewsChart) {
        // The superclass keeps the root returned by getRoot and uses localFieldCount as the number
        // of observable fields it watches. Every concrete binding shown here passes 0.
        super(bindingComponent, root, localFieldCount);
        // Each final field is assigned exactly once, as Java requires. Nothing is checked, so a
        // null argument stays null in its field.
        this.ivClicksToViewsArrow = ivClicksToViewsArrow;
        this.cToVInfo = cToVInfo;
        this.clicksChart = clicksChart;
        this.ivEngagementRateArrow = ivEngagementRateArrow;
        this.engRateInfo = engRateInfo;
        this.llClick = llClick;
        this.llPU = llPU;
        this.llPV = llPV;
        this.llRank = llRank;
        this.llVCLine = llVCLine;
        this.llVVLine = llVVLine;
        this.llVlLine = llVlLine;
        this.productUnitsChart = productUnitsChart;
        this.productValuesChart = productValuesChart;
        this.tvCampaignName = tvCampaignName;
        this.tvClicksToViews = tvClicksToViews;
        this.tvClickHead = tvClickHead;
        this.tvEngagementRate = tvEngagementRate;
        this.tvClickViewsHead = tvClickViewsHead;
        this.tvRank = tvRank;
        this.tvEngagementHead = tvEngagementHead;
        this.tvTotalClicks = tvTotalClicks;
        this.tvFollowersHead = tvFollowersHead;
        this.tvTotalComments = tvTotalComments;
        this.tvTotalFollowers = tvTotalFollowers;
        this.tvTotalLikes = tvTotalLikes;
        this.tvRankTitle = tvRankTitle;
        this.tvTotalProductUnits = tvTotalProductUnits;
        this.tvVCLineHead = tvVCLineHead;
        this.tvTotalProductValues = tvTotalProductValues;
        this.tvVLLineHead = tvVLLineHead;
        this.tvTotalVideoViews = tvTotalVideoViews;
        this.tvVVLineHead = tvVVLineHead;
        this.tvViewToFollowers = tvViewToFollowers;
        this.tvViewFollowersHead = tvViewFollowersHead;
        this.videoCommentsChart = videoCommentsChart;
        this.ivViewToFollowersArrow = ivViewToFollowersArrow;
        this.vToFInfo = vToFInfo;
        this.videoLikesChart = videoLikesChart;
        this.videoViewsChart = videoViewsChart;
    }

    /**
     * Left abstract because this class holds no binding logic; the concrete subclass decides how a
     * CampaignData is stored and turned into view updates.
     */
    public abstract void setCampaign(com.solravik.me.home.data.CampaignData campaign);
}
