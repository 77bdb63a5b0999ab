/*
 * Holds the registration screen's name, mobile and city inputs, the login and register controls
 * and the root ConstraintLayout. The constructor takes every view that the subclass finds,
 * including the gender radio group and its buttons, the loading bar and the text headings, and
 * stores eight of them as final fields. inflate creates the binding from the sign-up layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RegisterBinding extends ViewDataBinding {
public static final int NONE;
@NonNull
public final TextView btnRegister;
@NonNull
public final ConstraintLayout cLayout;
@NonNull
public final TextInputLayout inputMobile;
@NonNull
public final TextInputLayout inputName;
@NonNull
public final AppCompatButton login;
@NonNull
public final TextInputEditText selectCity;
@NonNull
public final TextInputEditText userMobile;
@NonNull
public final TextInputEditText userName;
static {
NONE = 0;
}
/**
 * Arguments come in alphabetical view-id order, from btnRegister to userName, and
 * RegisterBindingImpl casts its slots in that order. Adding or moving a parameter means changing
 * that call to match.
 */
public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
TextView btnRegister, ConstraintLayout cLayout, TextInputLayout inputCity,
TextInputLayout inputMobile, TextInputLayout inputName, LinearLayout llGender,
ProgressBar loading, AppCompatButton login, RadioButton rgFeMale, RadioGroup rgGender,
RadioButton rgMale, RadioButton rgTransgender, TextInputEditText selectCity,
TextView tvGenderHead, TextView tvRegisterText, TextView tvTerms,
TextInputEditText userMobile, TextInputEditText userName) {
super(_bindingComponent, _root, _localFieldCount);
this.btnRegister = btnRegister;
this.cLayout = cLayout;
this.inputMobile = inputMobile;
this.inputName = inputName;
this.login = login;
this.selectCity = selectCity;
this.userMobile = userMobile;
this.userName = userName;
}

    /**
     * The result is cast to RegisterBinding, so the sign-up layout must produce this binding type.
     */
    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_sign_up, root, attachToRoot);
    }
}
