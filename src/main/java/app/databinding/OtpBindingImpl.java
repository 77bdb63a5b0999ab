/*
 * Wires the OtpBinding views from a seven-slot array that mapBindings fills from the root and six
 * ids. Unlike the other bindings here, it stores the root itself as rootLayout, so the root's tag
 * is cleared through that field. The binding marks itself dirty and requests a pass.
 * executeBindings has nothing to set and only clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class OtpBindingImpl extends OtpBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvStarted, 1);
        sViewsWithIds.put(R.id.pinOtp, 2);
        sViewsWithIds.put(R.id.tvResendText, 3);
        sViewsWithIds.put(R.id.btnResend, 4);
        sViewsWithIds.put(R.id.tvResendTimer, 5);
        sViewsWithIds.put(R.id.otpSubmit, 6);
    }

    public OtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    private OtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnResend is slot 4, rootLayout slot 0 and otpSubmit slot 6. The order follows
        // OtpBinding's parameter list, so adding a view means inserting its cast at the matching
        // position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.solravik.me.pinview.PinGroup) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This lock matches the one hasPendingBindings and executeBindings take, so the flag is
        // set, read and cleared consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
