/*
 * Holds the five views of layout_campaign_item for a campaign card, plus one CampaignItem
 * variable. A subclass stores the views and implements setItem, while inflate and getItem are
 * shared here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of a campaign card (layout_campaign_item). */
public abstract class CampaignItemBinding2 extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final android.widget.ImageView ivCampaign;
    public final android.widget.TextView tvCampaignDate;
    public final android.widget.TextView tvCampaignDesc;
    public final android.widget.TextView tvCampaignName;
    /**
     * Public and writable, but a direct write only shows once something else triggers a rebind; in
     * CampaignItemBindingImpl2, setItem stores the item and also requests the rebind.
     */
    public com.solravik.me.home.data.CampaignItem mItem;

    /**
     * Takes the views by position: button, image, then date, description and name, which is the
     * order the subclass passes them in.
     */
    protected CampaignItemBinding2(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatButton actionButton,
            android.widget.ImageView ivCampaign,
            android.widget.TextView tvCampaignDate,
            android.widget.TextView tvCampaignDesc,
            android.widget.TextView tvCampaignName) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.ivCampaign = ivCampaign;
        this.tvCampaignDate = tvCampaignDate;
        this.tvCampaignDesc = tvCampaignDesc;
        this.tvCampaignName = tvCampaignName;
    }

    public abstract void setItem(com.solravik.me.home.data.CampaignItem mItem);

    public static CampaignItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_campaign_item, root, attachToRoot);
    }

    public com.solravik.me.home.data.CampaignItem getItem() {
        return mItem;
    }
}
