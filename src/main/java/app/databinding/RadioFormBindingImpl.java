/*
 * Shows a Formdatum's label above a RadioGroup. setFormdatum stores the item, sets dirty bit 0x1,
 * notifies listeners and requests a rebind. executeBindings then passes the label to
 * TextBindingAdapters.setText for the TextView at slot 1. The constructor sets bit 0x2 so the
 * first pass runs even before any item is set, passing a null label. rgOptions is not touched by
 * the binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;
import com.solravik.me.home.data.Formdatum;
import adapters.TextBindingAdapters;

public class RadioFormBindingImpl extends RadioFormBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only rgOptions needs an id. Slot 1 is a bound TextView that mapBindings finds by its
        // layout tag; it is kept in mboundView1 rather than in the base class.
        sViewsWithIds.put(R.id.rgOptions, 2);
    }
    @NonNull
    public final android.widget.TextView mboundView1;

    public RadioFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private RadioFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
    public void setFormdatum(@Nullable Formdatum Formdatum) {
        this.formdatum = Formdatum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the binding id of the formdatum variable
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setFormdatum during this pass leaves
        // 0x1 set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solravik.me.home.data.Formdatum formdatum = this.formdatum;
        java.lang.String labelFormdatum = null;

        // Mask 0x3 covers both the new-item bit and the first-pass bit. Example: right after
        // construction the flags are 0x2, so this branch runs with a null formdatum and the label
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (formdatum != null) {
                    // read formdatum.label
                    labelFormdatum = formdatum.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.mboundView1, labelFormdatum);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
