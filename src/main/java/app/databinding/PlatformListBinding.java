/*
 * Binding over CampaignListFooterBinding that shows a platform list. It hides its inner
 * LinearLayout when no view model is bound, and hands the view model's platform items to
 * PlatformListUpdater for the RecyclerView. The constructor maps four slots, passes the add-more
 * button and the RecyclerView up, clears the mapped views' tags and schedules a first bind.
 * setViewModel stores the bundle in mViewModel, sets flag 0x1 and requests a rebind.
 * executeBindings applies both values whenever a bit in 0x3 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

@SuppressWarnings("unchecked")
public class PlatformListBinding extends CampaignListFooterBinding  {

    /**
     * Only the add-more button needs an id entry, at slot 3. Per the casts below, slot 0 is the
     * ScrollView root, slot 1 the LinearLayout and slot 2 the RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnAddMore, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public PlatformListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private PlatformListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones field default, so the first pass runs with exactly bit
                // 0x2.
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
    public void setViewModel(@Nullable app.home.state.PlatformItemBundle ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, 0x2 | 0x1 = 0x3 if the view model is set before the first pass, and
            // both are served in one executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.solravik.me.home.data.PlatformItem> viewModelPlatformItems = null;
        app.home.state.PlatformItemBundle viewModel = mViewModel;
        // Visibility depends only on whether a view model is bound, not on whether its item list
        // is empty.
        int viewModelGetPlatformItemsVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModel == null) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // With no view model the list stays null and the LinearLayout becomes GONE. With
                // one bound, the layout is VISIBLE and the list is whatever getPlatformItems
                // returns.
                if (viewModel != null) {
                    // read viewModel.platformItems
                    viewModelPlatformItems = viewModel.getPlatformItems();
                }
                // read (viewModel == null) ? View.GONE : View.VISIBLE
                viewModelGetPlatformItemsVisibility = ((viewModel == null) ? android.view.View.GONE : android.view.View.VISIBLE);


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setVisibility(viewModelGetPlatformItemsVisibility);
            // Runs on every pass that touches 0x3, including the first pass with only 0x2, where
            // the list passed is null.
            app.callbacks.PlatformListUpdater.updatePlatforms(this.recyclerView, viewModelPlatformItems);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
