/*
 * Implements the campaign card binding: ids map to slots, the slots become the base class's views,
 * and one flag word tracks pending work. setItem and invalidateAll set flags and request a rebind;
 * executeBindings clears them and writes only the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapters;
import com.solravik.me.R;

public class CampaignItemBindingImpl2 extends CampaignItemBinding2 {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills an array of six from this table, so slots 1 to 5 hold these views by
        // id.
        sViewsWithIds.put(R.id.actionButton, 1);
        sViewsWithIds.put(R.id.ivCampaign, 2);
        sViewsWithIds.put(R.id.tvCampaignName, 3);
        sViewsWithIds.put(R.id.tvCampaignDesc, 4);
        sViewsWithIds.put(R.id.tvCampaignDate, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CampaignItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }

    private CampaignItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the table: tvCampaignDate has slot 5 but is the base
        // class's third parameter, so bindings[5] is passed third.
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatButton) bindings[1],
            (android.widget.ImageView) bindings[2],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[3]);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setItem(com.solravik.me.home.data.CampaignItem mItem) {
        this.mItem = mItem;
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
        // A null item passes null, which leaves the title view empty.
        TextBindingAdapters.setText(this.tvCampaignName, (mItem != null ? mItem.getTitle() : null));
        // The adapter writes the description (without its markup) and the posted date itself.
    }
}
