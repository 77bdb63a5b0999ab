/*
 * Holds the views of a code-entry screen: a PinGroup, a submit button, a resend text, a timer text
 * and the root ConstraintLayout. It inflates them from fragment_ot. The constructor takes seven
 * views and stores five; tvResendText and tvStarted are not kept, so they are reachable only
 * through the root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OtpBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView btnResend;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton otpSubmit;
    @NonNull
    public final com.solravik.me.pinview.PinGroup pinOtp;
    @NonNull
    public final TextView tvResendTimer;

    static {
        DEFAULT_VALUE = 0;
    }

    public OtpBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , TextView btnResend
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatButton otpSubmit
        , com.solravik.me.pinview.PinGroup pinOtp
        , TextView tvResendText
        , TextView tvResendTimer
        , TextView tvStarted
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnResend = btnResend;
        this.rootLayout = rootLayout;
        this.otpSubmit = otpSubmit;
        this.pinOtp = pinOtp;
        this.tvResendTimer = tvResendTimer;
    }

    /**
     * The cast to OtpBinding happens on return, so inflating a layout that maps to another binding
     * type throws ClassCastException here.
     */
    public static OtpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_ot, root, attachToRoot);
    }
}
