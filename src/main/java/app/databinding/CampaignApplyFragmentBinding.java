/*
 * Concrete binding for the campaign apply layout. It shows its root ConstraintLayout only when the
 * bound data carries a campaign criteria list. The constructor maps the view tree into an indexed
 * array, hands the button, profile view and heading to the base class, marks an initial bind as
 * pending and requests a rebind. setData flags a change and requests another rebind.
 * executeBindings then reads and clears the flags under the object lock, and applies the
 * visibility only when a bit in the 0x3 mask is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class CampaignApplyFragmentBinding extends CampaignApplyBinding{

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so the ids
     * start at 1, and the slot count of 4 passed below covers slots 0 to 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHead, 1);
        sViewsWithIds.put(R.id.campaignProfileView, 2);
        sViewsWithIds.put(R.id.btnNext, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignApplyFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private CampaignApplyFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.solravik.me.custom.CampaignProfileCriteriaView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once it has been mapped into the
        // array.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the binding under R.id.dataBinding on the root lets
        // DataBindingUtil.getBinding(root) find it later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Field initialisers run before this line, so the all-ones default is replaced
                // here. The first executeBindings then sees 0x2 & 0x3 = 0x2 and applies the
                // visibility even if setData is never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the 0x2 set by the constructor, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.solravik.me.home.data.CampaignApplyFormResponse.Data Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks new data. For example, flags of 0 become 0x1, and 0x1 & 0x3 is
            // non-zero, so the next executeBindings refreshes the root.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setData that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<?> dataCampaignCriteria = null;
        com.solravik.me.home.data.CampaignApplyFormResponse.Data data = mData;
        int dataCampaignCriteriaVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.campaignCriteria
                    dataCampaignCriteria = data.getCampaignCriteria();
                }
                // A null data object and data whose criteria list is null both give false here, so
                // either case makes the root GONE.
                boolean hasCampaignCriteria = dataCampaignCriteria != null;
                if((dirtyFlags & 0x3L) != 0) {
                    if(hasCampaignCriteria) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read (data.campaignCriteria != null) ? View.VISIBLE : View.GONE
                dataCampaignCriteriaVisibility = (hasCampaignCriteria ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applies to the whole root, so with no criteria list the button and profile view
            // disappear as well.
            this.mboundView0.setVisibility(dataCampaignCriteriaVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
