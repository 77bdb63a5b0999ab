/*
 * Abstract binding base for a question row. It holds a LinearLayout container and the bound
 * Formdatum, and leaves setFormdatum to a subclass. setFormdata and getFormdata are aliases: one
 * calls setFormdatum and the other reads mFormdatum, so both spellings share the same state.
 * inflate delegates to DataBindingUtil with the question item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.Formdatum;

public abstract class FormFieldBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Assigned only in the subclass's setFormdatum, so it stays null until then.
     */
    public Formdatum mFormdatum;

    public FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setFormdatum(@Nullable Formdatum formdatum);

    public static final int defaultIndex=0;

    public static FormFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_cb_question_item, root, attachToRoot);
    }

    @Nullable
    public Formdatum getFormdata() {
        return mFormdatum;
    }

    /**
     * Routes to the abstract setFormdatum, so a subclass's flagging and rebind happen for either
     * name.
     */
    public void setFormdata(@Nullable Formdatum formdata) {
        setFormdatum(formdata);
    }
}
