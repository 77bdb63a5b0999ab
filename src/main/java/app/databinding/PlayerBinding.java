/*
 * Binds a FrameLayout-rooted layout that holds a single toro Container at slot 1 and passes it to
 * VideoContainerBinding. Nothing is bound to data, so the only state is a dirty bit that is set at
 * construction and cleared by the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class PlayerBinding extends VideoContainerBinding {

    public static final SparseIntArray sViewsWithIds
        = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player_container, 1);
    }
    public long dirtyFlags = -1L;

    public PlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }
    // The views are mapped first so that they can be handed to the superclass constructor.
    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (im.ene.toro.widget.Container) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding so that DataBindingUtil.getBinding can return it.
        // The FrameLayout's plain tag is cleared first, since it only served to locate the root.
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
