/*
 * Abstract base for an earning row binding. It keeps the title, date, amount and status text views
 * in final fields and leaves setEarningItem to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.EarningItem;

public abstract class EarningItemBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final TextView tvEarningTitle;
    public final TextView tvEarningDate;
    public final TextView tvEarningAmount;
    public final TextView tvEarningStatus;
    /**
     * This field is public and non-final, and nothing here assigns it, so it is null until a
     * subclass's setEarningItem or other code stores a row.
     */
    public EarningItem earningItem;
    public EarningItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivEarningType
            , TextView tvEarningTitle
            , TextView tvEarningDate
            , TextView tvEarningAmount
            , TextView tvEarningStatus
            ) {
        super(bindingComponent, root, localFieldCount);
        this.tvEarningTitle = tvEarningTitle;
        this.tvEarningDate = tvEarningDate;
        this.tvEarningAmount = tvEarningAmount;
        this.tvEarningStatus = tvEarningStatus;
    }
    public abstract void setEarningItem(EarningItem earningItem);
}
