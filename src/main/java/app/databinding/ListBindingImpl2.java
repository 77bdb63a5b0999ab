/*
 * Fills in ListBinding2 by finding the root frame, list and empty-state text in three slots and
 * passing them to the base class. No data is bound; executeBindings only clears the flag that the
 * constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solravik.me.R;

public class ListBindingImpl2 extends ListBinding2 {
  /**
   * The list is at slot 1 and the empty-state view at slot 2; the root frame takes slot 0.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  public ListBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the two ids in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private ListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] views) {
    // views[1] is the list and views[2] the empty text, as viewIds assigns; a mismatch would make
    // a cast fail.
    super(bindingComponent, root, 0, (RecyclerView) views[1], (TextView) views[2]);
    ((FrameLayout) views[0]).setTag(null);
    // Bit 0x1 makes hasPendingBindings true until the first executeBindings.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x1;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.list, 1);
    viewIds.put(R.id.llEmptyList, 2);
  }

  @Override
  public void executeBindings() {
    // No variables exist, so each pass only resets the flag.
    synchronized(this) {
      dirtyFlags = 0; };

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags!=0)       {
        return true;
      }

      return false;
    }
  }
}
