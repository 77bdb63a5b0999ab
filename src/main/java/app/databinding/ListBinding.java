/*
 * Holds the two views of a list screen, a LinearLayout and a ListView, and inflates them from
 * fragment_performance through DataBindingUtil. A subclass supplies the views at construction, and
 * the getters return the same final references as the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout ivNoData;
    @NonNull
    public final ListView performanceList;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , LinearLayout ivNoData
        , ListView performanceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNoData = ivNoData;
        this.performanceList = performanceList;
    }

    /**
     * With attachToRoot true the inflated view is added to root. The result is cast to ListBinding
     * on return, so the layout must map to this class or the call fails with a ClassCastException.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_performance, root, attachToRoot);
    }

    /** The layout's error notice, shown when the performance can't be loaded. */
    public View getErrorView() {
        return ivNoData;
    }

    public ListView getPerformanceListView() {
        return performanceList;
    }
}
