/*
 * Holds the six views of fragment_add_work_new and one PlatformItemBundle for the add-work screen.
 * The view model, the form and the spinner each have two ways in. getViewModel and getMForm both
 * read mViewModel, setForm forwards to the abstract setViewModel, and getSpinnerCampaign returns
 * campaignSpinner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of the add-work screen (fragment_add_work_new). */
public abstract class CampaignListBinding extends ViewDataBinding {
    public final com.solravik.me.custom.MaterialSpinner campaignSpinner;
    public final android.widget.LinearLayout controlLayout;
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.recyclerview.widget.RecyclerView rvPlatform;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    public final androidx.appcompat.widget.AppCompatButton tertiaryButton;
    /**
     * Writable directly, but a direct write skips setViewModel, so the subclass gets no rebind
     * request for the new value.
     */
    public app.home.state.PlatformItemBundle mViewModel;

    /**
     * Arguments are matched by position. primaryButton, secondaryButton and tertiaryButton share a
     * type, so their order must match the order the subclass passes them in.
     */
    protected CampaignListBinding(Object bindingComponent, View root, int localFieldCount,
            com.solravik.me.custom.MaterialSpinner campaignSpinner,
            android.widget.LinearLayout controlLayout,
            androidx.appcompat.widget.AppCompatButton primaryButton,
            androidx.recyclerview.widget.RecyclerView rvPlatform,
            androidx.appcompat.widget.AppCompatButton secondaryButton,
            androidx.appcompat.widget.AppCompatButton tertiaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.campaignSpinner = campaignSpinner;
        this.controlLayout = controlLayout;
        this.primaryButton = primaryButton;
        this.rvPlatform = rvPlatform;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setViewModel(app.home.state.PlatformItemBundle mViewModel);

    public app.home.state.PlatformItemBundle getViewModel() {
        return mViewModel;
    }

    /** The work form bound to this layout. */
    public app.home.state.PlatformItemBundle getMForm() {
        return mViewModel;
    }

    /**
     * Goes through setViewModel rather than the field, so the subclass's flag and rebind steps
     * still run.
     */
    public void setForm(app.home.state.PlatformItemBundle form) {
        setViewModel(form);
    }

    public com.solravik.me.custom.MaterialSpinner getSpinnerCampaign() {
        return campaignSpinner;
    }

    /** The hint asking to pick a campaign, shown until one is picked. */
    public android.view.View getSelectCampaignHint() {
        // Searches the root on every call and gives null when the layout holds no
        // selectCampaignHint view.
        return getRoot().findViewById(com.solravik.me.R.id.selectCampaignHint);
    }
}
