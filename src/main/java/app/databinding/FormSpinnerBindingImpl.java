/*
 * Binds a list question to its row. setFormdatum or invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings then writes the question's label into the text view and
 * rebuilds the spinner's adapter from the choices. The dirty flags only decide whether a pass is
 * pending, and executeBindings itself redoes both steps every time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapters;
import com.solravik.me.R;

public class FormSpinnerBindingImpl extends FormSpinnerBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    /**
     * The label's text view, taken from slot 1 of the mapped bindings; the spinner comes from slot
     * 2 of the three slots.
     */
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private FormSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.Spinner) bindings[2]);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
        TextBindingAdapters.setText(this.mboundView1, (formdatum != null ? formdatum.getLabel() : null));
        // The spinner's entries are the choices' labels, in order, so a position is a choice's index.
        java.util.List<String> labels = new java.util.ArrayList<>();
        // A null question or a null choices list leaves labels empty, so the spinner gets an
        // adapter with no entries.
        if (formdatum != null && formdatum.getChoices() != null) {
            for (com.solravik.me.home.data.ChoiceItem choice : formdatum.getChoices()) {
                labels.add(choice.getLabel());
            }
        }
        // A fresh ArrayAdapter is made on each pass, using the platform's
        // simple_spinner_dropdown_item for each row.
        spinner.setAdapter(new android.widget.ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
    }
}
