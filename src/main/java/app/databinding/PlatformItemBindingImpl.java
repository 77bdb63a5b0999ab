/*
 * Shows one PlatformItem in a row. setPlatform stores the item, marks it changed and asks for a
 * rebind. executeBindings then puts the title into the input layout's hint, hands the work URL to
 * TextBindingAdapters.setText for the edit text, and turns the status into the visibility of three
 * views. mDirtyFlags carries two bits: 0x1 for a new platform and 0x2 for the first pass the
 * constructor requests, and either one triggers the full update. Flags are swapped out under the
 * lock before the views are touched, so a setPlatform that arrives during a pass leaves a bit set
 * for the next one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;
import adapters.TextBindingAdapters;

public class PlatformItemBindingImpl extends PlatformBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only flSubmit is found by id, at slot 6. Slots 1 to 5 are bound views that mapBindings
        // locates by their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.flSubmit, 6);
    }

    public PlatformItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    private PlatformItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.urlEditText.setTag(null);
        this.urlInputLayout.setTag(null);
        this.platformIcon.setTag(null);
        this.progressBar.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.checkIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlatform(@Nullable com.solravik.me.home.data.PlatformItem Platform) {
        this.platform = Platform;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the binding id of the platform variable
        notifyPropertyChanged(9);
        // requestRebind returns early when a pass is already pending, so several setPlatform calls
        // before that pass lead to one executeBindings.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one item even if setPlatform replaces the
        // field meanwhile.
        com.solravik.me.home.data.PlatformItem platform = this.platform;
        java.lang.String platformTitle = null;
        java.lang.String platformUrl = null;
        int platformStatus = 0;
        boolean platformStatusInfo = false;
        boolean platformStatusWarning = false;
        boolean platformStatusDone = false;
        int platformStatusErrorPlatform = 0;
        int platformStatusNullViewPlatform = 0;
        int platformStatusTextPending = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null platform leaves the title and URL null and the status 0, so the row takes
                // the status-0 visibilities rather than hiding all three views.
                if (platform != null) {
                    // read platform.title
                    platformTitle = platform.getTitle();
                    // read platform.workUrl
                    platformUrl = platform.getWorkUrl();
                    // read platform.status
                    platformStatus = platform.getStatus();
                }
                // read platform.status == -1
                platformStatusInfo = (platformStatus) == (-1);
                // read platform.status == 0
                platformStatusWarning = (platformStatus) == (0);
                // read platform.status == 1
                platformStatusDone = (platformStatus) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(platformStatusInfo) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(platformStatusWarning) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(platformStatusDone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read platform.status == -1 ? 0 : 8
                platformStatusErrorPlatform = (platformStatusInfo) ? (0) : (8);
                // read platform.status == 0 ? 0 : 8
                platformStatusNullViewPlatform = (platformStatusWarning) ? (0) : (8);
                // read platform.status == 1 ? 0 : 8
                platformStatusTextPending = (platformStatusDone) ? (0) : (8);
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Status -1 (not sent, or refused) shows
        // checkIcon to send, 0 (sending) shows progressBar and 1 shows platformIcon.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: status 1 gives 0 for platformIcon and 8 for the other two. A status outside
            // -1, 0 and 1 makes all three 8, so none of these views shows.
            TextBindingAdapters.setText(this.urlEditText, platformUrl);
            this.urlInputLayout.setHint(platformTitle);
            this.platformIcon.setVisibility(platformStatusTextPending);
            this.progressBar.setVisibility(platformStatusNullViewPlatform);
            this.checkIcon.setVisibility(platformStatusErrorPlatform);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
