/*
 * Exposes a list and an empty-state text view for a screen, and inflates that screen's layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final RecyclerView list;

  public final TextView emptyView;

  /**
   * Both views are stored as passed; nothing in this class switches between the list and
   * emptyView.
   */
  public ListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyView = emptyView;
  }

    /**
     * With attachToRoot false the layout is not added to root; root only supplies layout
     * parameters.
     */
    public static ListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_feedback, root, attachToRoot);
    }
}
