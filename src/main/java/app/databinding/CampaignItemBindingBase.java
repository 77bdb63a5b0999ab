/*
 * Abstract base for a campaign item binding. It stores the apply button, the image and three text
 * views in final fields, and offers a static inflate that goes through DataBindingUtil. Subclasses
 * such as CampaignItemBinding3 supply the views from their mapped array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CampaignItemBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final AppCompatButton btnApply;
    public final AppCompatImageView ivCampaign;
    public final AppCompatTextView tvCampaignName;
    public final AppCompatTextView tvCampaignDate;
    public final AppCompatTextView tvCampaignDesc;
    public CampaignItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnApply
            , AppCompatImageView ivCampaign
            , AppCompatTextView tvCampaignName
            , AppCompatTextView tvCampaignDate
            , AppCompatTextView tvCampaignDesc
            ) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.ivCampaign = ivCampaign;
        this.tvCampaignName = tvCampaignName;
        this.tvCampaignDate = tvCampaignDate;
        this.tvCampaignDesc = tvCampaignDesc;
    }

    /**
     * DataBindingUtil.inflate is generic, so its result is cast to this type on return. If the
     * binding generated for fragment_campaign_detail is not a CampaignItemBindingBase, that cast
     * throws ClassCastException.
     */
    public static CampaignItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_campaign_detail, root, attachToRoot);
    }
}
