/*
 * Shows a form question's label on a Material checkbox. A setFormdatum or invalidateAll call marks
 * the binding dirty and asks for a rebind. executeBindings then clears the flags and writes the
 * label, or null when there is no question, through TextBindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapters;
import com.solravik.me.R;

/** The binding of a question answered by agreeing (layout_agree_question_item). */
public class FormCheckBoxBindingImpl extends CheckBoxFormBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * The constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of two slots, and the checkbox is expected in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }

    private FormCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setFormdatum(com.solravik.me.home.data.Formdatum formdatum) {
        this.formdatum = formdatum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TextBindingAdapters.setText(this.cbCheck, (formdatum != null ? formdatum.getLabel() : null));
    }
}
