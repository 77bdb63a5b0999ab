/*
 * Abstract base for the earnings screen binding. It keeps the bar chart, the list and the total
 * and balance text views in final fields, and leaves setEarnings to a subclass. It also adds
 * inflate and a lookup of the error view. earningData starts null and is not set here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solravik.me.home.data.EarningResponse;
import com.github.mikephil.charting.charts.BarChart;

public abstract class EarningBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final BarChart chartEarnings;
    public final RecyclerView recyclerEarnings;
    public final TextView tvTotal;
    public final TextView tvBalance;
    public EarningResponse.Data earningData;
    public EarningBindingBase(Object bindingComponent, View root, int localFieldCount
            , BarChart chartEarnings
            , RecyclerView recyclerEarnings
            , TextView tvTotal
            , TextView tvTotalLabel
            , TextView tvBalance
            , TextView tvBalanceLabel
            ) {
        super(bindingComponent, root, localFieldCount);
        this.chartEarnings = chartEarnings;
        this.recyclerEarnings = recyclerEarnings;
        this.tvTotal = tvTotal;
        this.tvBalance = tvBalance;
    }
    public abstract void setEarnings(EarningResponse.Data earningData);

    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root; otherwise
     * root only supplies layout parameters. The generic result is cast to this type on return.
     */
    public static EarningBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_earning_native, root, attachToRoot);
    }

    /** The layout's error notice, shown when the earnings can't be loaded. */
    public View getErrorView() {
        // findViewById walks the inflated tree on every call and returns null if no errorView
        // exists under the root.
        return getRoot().findViewById(com.solravik.me.R.id.errorView);
    }
}
