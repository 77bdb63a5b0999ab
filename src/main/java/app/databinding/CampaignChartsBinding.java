package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.CampaignData;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Abstract base for the campaign charts layout. Subclasses supply every view through the
 * constructor, and setCampaign decides how campaign reaches them.
 */
public abstract class CampaignChartsBinding extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final ImageView ivTrendUp;
    public final ImageView ivTrendDown;
    public final LineChart chartWeekly;
    public final ImageView ivShare;
    public final ImageView ivInfo;
    public final LineChart chartMonthly;
    public final LineChart chartYearly;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;
    public final TextView tvGoal;
    public final TextView tvTarget;
    public final TextView tvRaised;
    public final TextView tvRemaining;
    public final LineChart chartProgress;
    public final ImageView ivBanner;
    public final ImageView ivLogo;
    public final LineChart chartDaily;
    public final LineChart chartHourly;
    /**
     * Null until assigned. This class never writes it.
     */
    public CampaignData campaign;
    /**
     * Parameters are matched by position. Inserting or reordering one shifts every later view onto
     * the wrong field or a failing cast. Of the views passed, only those declared as fields above
     * are kept.
     */
    public CampaignChartsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivTrendUp
            , ImageView ivTrendDown
            , LineChart chartWeekly
            , ImageView ivShare
            , ImageView ivInfo
            , ConstraintLayout layoutStats
            , LinearLayout layoutWeekly
            , LinearLayout layoutMonthly
            , LinearLayout layoutYearly
            , ConstraintLayout layoutProgress
            , ConstraintLayout layoutHourly
            , ConstraintLayout layoutDaily
            , LineChart chartMonthly
            , LineChart chartYearly
            , TextView tvTitle
            , TextView tvDate
            , TextView tvStatusPrefix
            , TextView tvAmount
            , TextView tvChange
            , TextView tvStatus
            , TextView tvProgressLabel
            , TextView tvLabel1
            , TextView tvStartLabel
            , TextView tvLabel2
            , TextView tvLabel3
            , TextView tvLabel4
            , TextView tvEndLabel
            , TextView tvGoal
            , TextView tvTargetLabel
            , TextView tvTarget
            , TextView tvRaisedLabel
            , TextView tvRaised
            , TextView tvRemainingLabel
            , TextView tvRemaining
            , TextView tvTrailingLabel
            , LineChart chartProgress
            , ImageView ivBanner
            , ImageView ivLogo
            , LineChart chartDaily
            , LineChart chartHourly
            ) {
        super(bindingComponent, root, localFieldCount);
        this.ivTrendUp = ivTrendUp;
        this.ivTrendDown = ivTrendDown;
        this.chartWeekly = chartWeekly;
        this.ivShare = ivShare;
        this.ivInfo = ivInfo;
        this.chartMonthly = chartMonthly;
        this.chartYearly = chartYearly;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.tvAmount = tvAmount;
        this.tvStatus = tvStatus;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvGoal = tvGoal;
        this.tvTarget = tvTarget;
        this.tvRaised = tvRaised;
        this.tvRemaining = tvRemaining;
        this.chartProgress = chartProgress;
        this.ivBanner = ivBanner;
        this.ivLogo = ivLogo;
        this.chartDaily = chartDaily;
        this.chartHourly = chartHourly;
    }
    public abstract void setCampaign(CampaignData campaign);
}
