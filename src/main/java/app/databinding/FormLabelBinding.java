/*
 * Concrete question-row binding that writes the Formdatum's label into the TextView at slot 1,
 * inside the container at slot 0. The constructor passes no id map and a slot count of 2, clears
 * both views' tags and schedules the first bind with flag 0x2. Setting a Formdatum, directly or
 * through setFormdata, sets flag 0x1 and requests a rebind. executeBindings reads the label only
 * when a bit in the 0x3 mask is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;

public class FormLabelBinding extends FormFieldBinding{

    // views
    @NonNull
    public final android.widget.TextView mboundView1;

    public FormLabelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map is passed, so no view here is located by its id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
    }
    private FormLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.container.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFormdatum(@Nullable com.solravik.me.home.data.Formdatum Formdatum) {
        this.mFormdatum = Formdatum;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a Formdatum set before the first pass is handled in
            // that same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no Formdatum is bound, so the first pass with only flag 0x2 hands null
        // text to the adapter.
        java.lang.String formdatumLabel = null;
        com.solravik.me.home.data.Formdatum formdatum = mFormdatum;

        if ((dirtyFlags & 0x3L) != 0) {



                if (formdatum != null) {
                    // read formdatum.label
                    formdatumLabel = formdatum.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The label goes through TextBindingAdapters rather than TextView.setText directly.
            TextBindingAdapters.setText(this.mboundView1, formdatumLabel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
