/*
 * Fills in LoginFormBinding by finding ten view slots of the sign-in layout and passing them to
 * the base class in its parameter order. No data is bound; executeBindings only clears the flag
 * that the constructor sets.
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

public class LoginFormBindingImpl extends LoginFormBinding {
  /**
   * Nine view ids map to slots 1–9; the root layout is slot 0.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags = -1;

  public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus the nine ids in viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIds));
  }

  // views holds the layout's views, indexed by binding position
  private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
    // Each index is the slot viewIds gives that id: inputMobile is slot 1, so views[1] becomes
    // mobileLayout, and userMobile at slot 2 is passed last as mobileEdit.
    super(bindingComponent, root, 0, (TextView) views[8], (ConstraintLayout) views[0], (TextInputLayout) views[1], (TextInputLayout) views[3], (AppCompatButton) views[6], (TextInputEditText) views[4], (TextView) views[5], (TextView) views[7], (TextView) views[9], (TextInputEditText) views[2]);
    ((ConstraintLayout) views[0]).setTag(null);
    // Bit 0x1 keeps hasPendingBindings true until the first pass.
    root.setTag(R.id.dataBinding, this); synchronized(this) {
      dirtyFlags=0x1;
    }requestRebind();;
  }

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.inputMobile, 1);
    viewIds.put(R.id.userMobile, 2);
    viewIds.put(R.id.inputPassword, 3);
    viewIds.put(R.id.password, 4);
    viewIds.put(R.id.tvOTPLogin, 5);
    viewIds.put(R.id.login, 6);
    viewIds.put(R.id.tvRegisterText, 7);
    viewIds.put(R.id.btnRegister, 8);
    viewIds.put(R.id.tvTerms, 9);
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so a pass only clears the pending flag.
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
