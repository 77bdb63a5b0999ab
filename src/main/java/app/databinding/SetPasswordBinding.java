/*
 * Exposes the set-password screen's views: two password fields, each with its input layout, plus a
 * submit button and the root layout. inflate builds the binding from that screen's layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SetPasswordBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final AppCompatButton submitButton;

  public final TextInputEditText confirmPasswordEdit;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout confirmPasswordLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputEditText passwordEdit;

  /**
   * The parameter order differs from the field order; because the two edits and the two layouts
   * share types, swapping either pair compiles and silently binds the wrong fields.
   */
  public SetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, TextInputEditText confirmPasswordEdit,
      ConstraintLayout rootLayout, TextInputLayout confirmPasswordLayout,
      TextInputLayout passwordLayout, TextInputEditText passwordEdit, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.rootLayout = rootLayout;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.passwordEdit = passwordEdit;
  }

    /**
     * With attachToRoot false the view is returned unattached, and root only supplies layout
     * parameters.
     */
    public static SetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_set_password, root, attachToRoot);
    }
}
