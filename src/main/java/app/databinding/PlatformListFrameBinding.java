/*
 * Binding over PlatformSelectorBinding that shows the root FrameLayout only when a
 * PlatformItemBundle is present, and feeds its platform items to the RecyclerView through
 * PlatformListUpdater. It uses the base constructor that takes a button and a RecyclerView, so the
 * base's Object-typed recyclerView field holds the RecyclerView and is cast back before use.
 * executeBindings reads the bundle from the base's platformData field and casts it. A non-null
 * value of any other type there therefore fails with a ClassCastException.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solravik.me.R;

public class PlatformListFrameBinding extends PlatformSelectorBinding{

    /**
     * Slot 2 is the add-more button. Slot 0 is the FrameLayout root, slot 1 is the RecyclerView,
     * and 3 slots are allocated.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAddMore, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public PlatformListFrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private PlatformListFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root is stored here, while the RecyclerView stays in the base's Object field and is
        // cast before its tag is cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((RecyclerView) this.recyclerView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The initial bit 0x2 guarantees one pass, which with platformData still null
                // hides the FrameLayout.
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
        java.util.List<com.solravik.me.home.data.PlatformItem> platformDataPlatformItems = null;
        // A null platformData casts to null without error, which leads to the GONE branch below.
        app.home.state.PlatformItemBundle platformData = (app.home.state.PlatformItemBundle) this.platformData;
        int platformDataGetPlatformItemsVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if((dirtyFlags & 0x3L) != 0) {
                    if(platformData == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                if (platformData != null) {
                    // read platformData.platformItems
                    platformDataPlatformItems = platformData.getPlatformItems();
                }
                // read (platformData == null) ? View.GONE : View.VISIBLE
                platformDataGetPlatformItemsVisibility = ((platformData == null) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applies to the root, so the button and the list both disappear when no bundle is
            // set.
            this.mboundView0.setVisibility(platformDataGetPlatformItemsVisibility);
            // The list passed is null whenever platformData is null.
            app.callbacks.PlatformListUpdater.updatePlatforms((RecyclerView) this.recyclerView, platformDataPlatformItems);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
