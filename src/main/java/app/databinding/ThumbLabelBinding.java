/*
 * Concrete thumbnail binding with an ImageView at slot 2 and a TextView label at slot 1, inside a
 * LinearLayout root at slot 0. It declares no data variable. The constructor sets flag 0x2 and
 * requests a rebind, and executeBindings then passes null text to the label through
 * TextBindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;

public class ThumbLabelBinding extends ThumbImageBinding{

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the thumbnail needs an id entry, and 3 slots cover the root, the label and the
        // image.
        sViewsWithIds.put(R.id.ivThumb, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView1;

    public ThumbLabelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private ThumbLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Registering under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // binding.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor's 0x2 gives 0x2 & 0x3 = 0x2, so the first pass writes the label.
        if ((dirtyFlags & 0x3L) != 0) {

            // The label has no bound value, so each pass that runs hands it null text.
            TextBindingAdapters.setText(this.mboundView1, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
