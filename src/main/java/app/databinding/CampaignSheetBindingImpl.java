/*
 * Binds fragment_add_work with no view fields and no variables. The id table is empty and the
 * class extends ViewDataBinding directly, so its flags only track whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapters;
import com.solravik.me.R;

/** The binding of the older add-work screen (fragment_add_work), which binds no views. */
public class CampaignSheetBindingImpl extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CampaignSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a single slot, and the constructor passes 0 local fields to
        // ViewDataBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sViewsWithIds));
    }

    private CampaignSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    /**
     * Clears the pending flags without touching any view, so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
