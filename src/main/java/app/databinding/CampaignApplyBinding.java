/*
 * Abstract binding base for the campaign apply layout. It exposes the next button and the profile
 * criteria view, and keeps the bound form data in mData. How setData refreshes the views is left
 * to a concrete subclass. The static inflate builds the layout through DataBindingUtil and returns
 * the binding created for it, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.custom.CampaignProfileCriteriaView;
import com.solravik.me.home.data.CampaignApplyFormResponse;

public abstract class CampaignApplyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final CampaignProfileCriteriaView profileView;
    /**
     * Written by the subclass's setData. getData returns it unchanged, so it is null until data
     * has been set.
     */
    public CampaignApplyFormResponse.Data mData;

    public CampaignApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton nextButton,
        CampaignProfileCriteriaView profileView,
        TextView tvHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.profileView = profileView;
    }

    public abstract void setData(@Nullable CampaignApplyFormResponse.Data data);

    @Nullable
    public CampaignApplyFormResponse.Data getData() {
        return mData;
    }

    public static final int defaultIndex=0;

    /**
     * attachToRoot goes straight to DataBindingUtil.inflate, so root may be null when the view is
     * not attached.
     */
    public static CampaignApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_apply_campaign, root, attachToRoot);
    }
}
