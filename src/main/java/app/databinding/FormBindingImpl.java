/*
 * Fills in FormBinding by finding the form's three view slots (root, list and submit button) and
 * handing them to the base class. No data is bound: executeBindings only clears the pending flag
 * that the constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solravik.me.R;

public class FormBindingImpl extends FormBinding {
  /**
   * Only the list (slot 1) and the button (slot 2) are found by id; slot 0 is the root.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the slot count, one more than the highest slot index in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // views[2] is the button and views[1] the list, as viewIds assigns; views[0] is the root
    // layout.
    super(bindingComponent, root, 0, (AppCompatButton) views[2], (ConstraintLayout) views[0], (RecyclerView) views[1]);
    ((ConstraintLayout) views[0]).setTag(null);
    // Bit 0x1 keeps hasPendingBindings true until the first pass clears it.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x1;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.rvForm, 1);
    viewIds.put(R.id.btnSubmit, 2);
  }

  @Override
  public void executeBindings() {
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
