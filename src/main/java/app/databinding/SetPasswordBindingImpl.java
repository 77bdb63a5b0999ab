/*
 * Fills in SetPasswordBinding by finding seven view slots of the set-password layout and handing
 * them to the base class. No data is bound: executeBindings only clears the flag that the
 * constructor sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SetPasswordBindingImpl extends SetPasswordBinding {
  /**
   * Six view ids map to slots 1–6; the root layout is slot 0.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  public SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus the six ids in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private SetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // The indices follow viewIds: inputPassword at slot 2 becomes passwordLayout and
    // inputConfirmPassword at slot 4 becomes confirmPasswordLayout, so the two pairs must not be
    // swapped.
    super(bindingComponent, root, 0, (AppCompatButton) views[6], (TextInputEditText) views[5], (ConstraintLayout) views[0], (TextInputLayout) views[4], (TextInputLayout) views[2], (TextInputEditText) views[3], (TextView) views[1]);
    ((ConstraintLayout) views[0]).setTag(null);
    // Bit 0x1 makes hasPendingBindings true until the first executeBindings.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x1;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.tvStarted, 1);
    viewIds.put(R.id.inputPassword, 2);
    viewIds.put(R.id.password, 3);
    viewIds.put(R.id.inputConfirmPassword, 4);
    viewIds.put(R.id.confirmPassword, 5);
    viewIds.put(R.id.btnSubmit, 6);
  }

  @Override
  public void executeBindings() {
    // There are no variables, so a pass only resets the flag.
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
