/*
 * Finds the ListView and LinearLayout of its layout by id, hands them to ListBinding and marks
 * itself pending so that one binding pass runs. No view is bound to data, so executeBindings only
 * resets the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class ListBindingImpl extends ListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.performanceList, 1);
        sViewsWithIds.put(R.id.ivNoData, 2);
    }

    public ListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ListBinding takes the LinearLayout first and the ListView second, the reverse of their
        // slot numbers, so each cast must match the parameter it feeds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[1]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this instance. The root, slot 0, has
        // had its layout tag cleared just above.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
