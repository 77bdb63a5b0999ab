/*
 * Holds the add button and the list of fragment_add_work_url, plus one PlatformItemBundle.
 * getMForm and setForm are aliases for the view model's getter and setter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of the work-URL form (fragment_add_work_url). */
public abstract class CampaignListFooterBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatButton addButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Set it through setViewModel or setForm so the subclass can request a rebind; getViewModel
     * and getMForm return the same value.
     */
    public app.home.state.PlatformItemBundle mViewModel;

    protected CampaignListFooterBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatButton addButton,
            androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(app.home.state.PlatformItemBundle mViewModel);

    public app.home.state.PlatformItemBundle getViewModel() {
        return mViewModel;
    }

    /**
     * Returns the binding DataBindingUtil creates for fragment_add_work_url; with attachToRoot
     * false, adding the view to root is left to the caller.
     */
    public static CampaignListFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.fragment_add_work_url, root, attachToRoot);
    }

    /** The work form bound to this layout. */
    public app.home.state.PlatformItemBundle getMForm() {
        return mViewModel;
    }

    public void setForm(app.home.state.PlatformItemBundle form) {
        setViewModel(form);
    }
}
