/*
 * Abstract binding base for one platform criterion row. It exposes the count and URL input fields,
 * their TextInputLayout wrappers and the bound CampaignCriterium. A subclass implements
 * setCriterium to store the value and refresh the views. getCriterium returns whatever was last
 * stored, which is null before the first call. inflate delegates to DataBindingUtil with the
 * platform apply row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.home.data.CampaignCriterium;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CampaignCriteriumBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText countInput;
    @NonNull
    public final TextInputEditText urlInput;
    @NonNull
    public final TextInputLayout countLayout;
    @NonNull
    public final TextInputLayout urlLayout;
    /**
     * Set by the subclass's setCriterium and read back by its executeBindings.
     */
    public CampaignCriterium mCriterium;

    public CampaignCriteriumBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText countInput,
        TextInputEditText urlInput,
        TextInputLayout countLayout,
        TextInputLayout urlLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countInput = countInput;
        this.urlInput = urlInput;
        this.countLayout = countLayout;
        this.urlLayout = urlLayout;
    }

    public abstract void setCriterium(@Nullable CampaignCriterium criterium);

    @Nullable
    public CampaignCriterium getCriterium() {
        return mCriterium;
    }

    public static final int defaultIndex=0;

    /**
     * Returns the binding DataBindingUtil creates for that layout, typed as this class.
     */
    public static CampaignCriteriumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_campaign_platform_apply, root, attachToRoot);
    }
}
