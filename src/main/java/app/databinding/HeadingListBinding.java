/*
 * Binds a CardView-rooted layout that holds a heading text and a RecyclerView, passing both to
 * HeadingRecyclerBindingBase. There is no bound variable: the constructor sets a single dirty bit
 * so hasPendingBindings reports a pass as due, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class HeadingListBinding extends HeadingRecyclerBindingBase {

    public static final SparseIntArray sViewsWithIds
        = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvHeading, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    public long dirtyFlags = -1L;

    public HeadingListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, tvHeading at 1 and recyclerView at 2, as listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private HeadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x1L;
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
