/*
 * Exposes the sign-in screen's views: the mobile and password fields with their input layouts, the
 * login and register controls and an OTP-login text. inflate creates the binding from the sign-in
 * layout through DataBindingUtil.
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

public abstract class LoginFormBinding extends ViewDataBinding {
  public static final int defaultFlags = 0;

  public final TextView registerButton;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout mobileLayout;

  public final TextInputLayout passwordLayout;

  public final AppCompatButton loginButton;

  public final TextInputEditText passwordEdit;

  public final TextView otpLoginText;

  public final TextInputEditText userMobile;

  /**
   * Two TextInputLayout and two TextInputEditText parameters share types, so swapping either pair
   * compiles and binds the wrong fields; mobileEdit is stored in the field userMobile.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView registerButton, ConstraintLayout rootLayout, TextInputLayout mobileLayout,
      TextInputLayout passwordLayout, AppCompatButton loginButton,
      TextInputEditText passwordEdit, TextView otpLoginText, TextView textView, TextView textView4,
      TextInputEditText mobileEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.rootLayout = rootLayout;
    this.mobileLayout = mobileLayout;
    this.passwordLayout = passwordLayout;
    this.loginButton = loginButton;
    this.passwordEdit = passwordEdit;
    this.otpLoginText = otpLoginText;
    this.userMobile = mobileEdit;
  }

    /**
     * When attachToRoot is true the inflated view joins root; when it is false, root only provides
     * layout parameters.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_sign_in, root, attachToRoot);
    }
}
