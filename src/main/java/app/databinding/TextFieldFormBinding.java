/*
 * Declares the text input and nullable Formdatum of a single-field row, inflates it from
 * layout_single_question_item, and leaves setFormdatum to a subclass. The constructor receives a
 * TextInputLayout as well but stores only the TextInputEditText, so the layout is reachable only
 * through the root view.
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

public abstract class TextFieldFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @Nullable
    public Formdatum formdatum;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etValue;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextFieldFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText etValue
        , com.google.android.material.textfield.TextInputLayout textInputLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etValue = etValue;
    }

    public abstract void setFormdatum(@Nullable Formdatum formdatum);

    public static TextFieldFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_single_question_item, root, attachToRoot);
    }

    @Nullable
    public Formdatum getFormdata() {
        return formdatum;
    }

    /**
     * Forwards to setFormdatum so the subclass's change handling runs; assigning formdatum
     * directly would bypass it.
     */
    public void setFormdata(@Nullable Formdatum formdata) {
        setFormdatum(formdata);
    }
}
