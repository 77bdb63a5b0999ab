/*
 * Holds a list question's spinner and the question it shows. A generated subclass implements
 * setFormdatum to fill the spinner, and inflate builds layout_spinner_question_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of a question answered from a list (layout_spinner_question_item). */
public abstract class FormSpinnerBinding extends ViewDataBinding {
    public final android.widget.Spinner spinner;
    /**
     * Public, so it can be read back; writing it directly skips setFormdatum and requests no
     * rebind.
     */
    public com.solravik.me.home.data.Formdatum formdatum;

    protected FormSpinnerBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.Spinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
    }

    public abstract void setFormdatum(com.solravik.me.home.data.Formdatum formdatum);

    public static FormSpinnerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_spinner_question_item, root, attachToRoot);
    }
}
