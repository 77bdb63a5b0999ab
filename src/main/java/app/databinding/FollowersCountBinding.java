/*
 * Concrete criterion-row binding. It fills the URL field with the criterion's profile URL, sets
 * the hints of both text layouts, and shows the count layout only when the criterion asks for a
 * count box. The constructor maps five view slots, passes them to the base class, tags the root
 * with this binding and schedules the first bind with flag 0x2. setCriterium stores the criterion,
 * sets flag 0x1 and requests a rebind. executeBindings clears the flags under the lock and, when
 * either bit is set, reads all four values before writing them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;

public class FollowersCountBinding extends CampaignCriteriumBinding{

    /**
     * Only the count input has an id entry, at slot 4. Slots 0 to 3 are not listed here, and the
     * slot count of 5 covers slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etPlatformFollowers, 4);
    }

    public FollowersCountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }
    private FollowersCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the count input from slot 4, the URL
        // input from slot 2, the count layout from slot 3 and the URL layout from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.urlInput.setTag(null);
        this.countLayout.setTag(null);
        this.urlLayout.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starting from 0x2 makes the first pass run with no criterion set. That pass
                // leaves null hints, null URL text and a GONE count layout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a bind is still owed, including the constructor's initial 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCriterium(@Nullable com.solravik.me.home.data.CampaignCriterium Criterium) {
        this.mCriterium = Criterium;
        synchronized(this) {
            // The bit is ORed in, so a pending initial 0x2 is kept. For example, 0x2 | 0x1 = 0x3,
            // and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String urlInputTextViewBoolean0CampaignCriteriumPlatformProfileUrl = null;
        java.lang.String urlLayouthintt = null;
        java.lang.String countLayouthintt = null;
        com.solravik.me.home.data.CampaignCriterium criterium = mCriterium;
        int countLayoutCriteriumIsShowCountBoxViewVISIBLEViewGONE = 0;
        // Defaults to false, so a null criterion hides the count layout rather than showing it.
        boolean criteriumIsShowCountBox = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // Values are read only on a pass with a bit in 0x3 set. Changing fields of the
                // same criterion object shows only after setCriterium is called again.
                if (criterium != null) {
                    // read criterium.platformProfileUrl
                    urlInputTextViewBoolean0CampaignCriteriumPlatformProfileUrl = criterium.getPlatformProfileUrl();
                    // read criterium.countHint
                    countLayouthintt = criterium.countHint();
                    // read criterium.profileUrlHint
                    urlLayouthintt = criterium.profileUrlHint();
                    // read criterium.isShowCountBox
                    criteriumIsShowCountBox = criterium.isShowCountBox();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(criteriumIsShowCountBox) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read criterium.isShowCountBox ? View.VISIBLE : View.GONE
                countLayoutCriteriumIsShowCountBoxViewVISIBLEViewGONE = ((criteriumIsShowCountBox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text goes through TextBindingAdapters.setText, while the hints and the visibility
            // are set directly on the layouts.
            TextBindingAdapters.setText(this.urlInput, urlInputTextViewBoolean0CampaignCriteriumPlatformProfileUrl);
            this.countLayout.setHint(countLayouthintt);
            this.countLayout.setVisibility(countLayoutCriteriumIsShowCountBoxViewVISIBLEViewGONE);
            this.urlLayout.setHint(urlLayouthintt);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
