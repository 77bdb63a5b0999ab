/*
 * Concrete binding for a campaign list item whose root is a FrameLayout. It maps the image, three
 * text views and the apply button into a six-slot array and hands them to CampaignItemBindingBase.
 * No variable is bound, so its flag only marks the first rebind as due until executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class CampaignItemBinding3 extends CampaignItemBindingBase {

    /**
     * Slot numbers for mapBindings. Slot 0 is reserved for the root, so the ids use 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCampaign, 1);
        sViewsWithIds.put(R.id.tvCampaignName, 2);
        sViewsWithIds.put(R.id.tvCampaignDate, 3);
        sViewsWithIds.put(R.id.tvCampaignDesc, 4);
        sViewsWithIds.put(R.id.btnApply, 5);
    }
    /**
     * This initializer runs after the superclass constructor returns, and the constructor body
     * then replaces -1 with 0x1, so -1 is never seen once construction ends.
     */
    public long dirtyFlags = -1L;

    public CampaignItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private CampaignItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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
