/*
 * Declares the views and variable for a row with one check box: a MaterialCheckBox and a nullable
 * Formdatum, with setFormdatum left to a subclass that decides how the value reaches the views.
 * inflate builds the row from its layout. getFormdata and setFormdata are aliases that route
 * through the formdatum field and setFormdatum.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.Formdatum;

public abstract class CheckBoxFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Nullable
    public Formdatum formdatum;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox cbCheck;

    static {
        DEFAULT_VALUE = 0;
    }

    public CheckBoxFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox cbCheck
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
    }

    public abstract void setFormdatum(@Nullable Formdatum formdatum);

    public static CheckBoxFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_agree_question_item, root, attachToRoot);
    }

    @Nullable
    public Formdatum getFormdata() {
        return formdatum;
    }

    /**
     * Goes through setFormdatum rather than assigning the field, so whatever the subclass does on
     * a change still runs.
     */
    public void setFormdata(@Nullable Formdatum formdata) {
        setFormdatum(formdata);
    }
}
