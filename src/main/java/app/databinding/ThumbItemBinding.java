/*
 * Binds a LinearLayout-rooted item holding one ivThumb image and passes that image to
 * ThumbBindingBase. With no variables, the binding only tracks a dirty bit that marks the first
 * rebind as due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class ThumbItemBinding extends ThumbBindingBase {

    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivThumb, 1);
    }
    /**
     * Set to -1 after the superclass constructor returns, then to 0x2 in the constructor body. Any
     * nonzero value makes hasPendingBindings true until executeBindings zeroes it.
     */
    public long dirtyFlags = -1L;

    public ThumbItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and ivThumb at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }
    private ThumbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
