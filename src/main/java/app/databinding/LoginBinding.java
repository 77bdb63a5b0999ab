/*
 * Declares the view references of a sheet with two buttons, an image and a terms text, and
 * inflates it from bottom_sheet_login_layout. The constructor takes six views but keeps four.
 * ivInfo and tvLoginHead are passed in but not stored, so they are not reachable through this
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSignUp;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final TextView tvTermsService;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are in alphabetical order by view name, and the subclass's casts must follow that
     * order.
     */
    public LoginBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnLogin
        , androidx.appcompat.widget.AppCompatButton btnSignUp
        , ImageView ivCancel
        , ImageView ivInfo
        , TextView tvLoginHead
        , TextView tvTermsService
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.ivCancel = ivCancel;
        this.tvTermsService = tvTermsService;
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.bottom_sheet_login_layout, root, attachToRoot);
    }
}
