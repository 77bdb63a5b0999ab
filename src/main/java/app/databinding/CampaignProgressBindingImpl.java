/*
 * Implements the add-work screen binding: ids map to slots 1 to 6, the constructor passes those
 * slots to CampaignListBinding, and one flag word tracks pending work. setViewModel and
 * invalidateAll mark it dirty and request a rebind, while executeBindings only clears the flags
 * and writes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapters;
import com.solravik.me.R;

public class CampaignProgressBindingImpl extends CampaignListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.campaignSpinner, 1);
        sViewsWithIds.put(R.id.controlLayout, 2);
        sViewsWithIds.put(R.id.primaryButton, 3);
        sViewsWithIds.put(R.id.rvPlatform, 4);
        // btnCancel and btnPauseResume fill slots 5 and 6, which the constructor passes as
        // secondaryButton and tertiaryButton.
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnPauseResume, 6);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the word to 0x2, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CampaignProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 is not in the table, and the six ids take slots 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    private CampaignProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.solravik.me.custom.MaterialSpinner) bindings[1],
            (android.widget.LinearLayout) bindings[2],
            (androidx.appcompat.widget.AppCompatButton) bindings[3],
            (androidx.recyclerview.widget.RecyclerView) bindings[4],
            (androidx.appcompat.widget.AppCompatButton) bindings[5],
            (androidx.appcompat.widget.AppCompatButton) bindings[6]);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.home.state.PlatformItemBundle mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
