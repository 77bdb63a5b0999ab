/*
 * Declares the RadioGroup and nullable Formdatum of a radio-choice row, inflates it from
 * layout_radio_question_item, and leaves setFormdatum to a subclass. getFormdata returns the
 * stored field and setFormdata forwards to setFormdatum, so both names follow the subclass's
 * change handling.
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

public abstract class RadioFormBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Written by the subclass's setFormdatum. Read directly, it gives the last value set, which
     * the views may not show until the next binding pass.
     */
    @Nullable
    public Formdatum formdatum;
    @NonNull
    public final android.widget.RadioGroup rgOptions;

    static {
        DEFAULT_VALUE = 0;
    }

    public RadioFormBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.RadioGroup rgOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgOptions = rgOptions;
    }

    public abstract void setFormdatum(@Nullable Formdatum formdatum);

    public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_radio_question_item, root, attachToRoot);
    }

    @Nullable
    public Formdatum getFormdata() {
        return formdatum;
    }

    public void setFormdata(@Nullable Formdatum formdata) {
        setFormdatum(formdata);
    }
}
