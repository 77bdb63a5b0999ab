/*
 * Builds VideoPlayerBinding from a relative-layout root. mapBindings fills ten slots, the root at
 * 0 and nine views found by id, and the constructor casts them into the base parameters. No view
 * is bound to a variable, so executeBindings only clears the flag set here, and hasPendingBindings
 * turns false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class VideoPlayerBindingImpl extends VideoPlayerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids here use the layout's snake_case names while the fields are camelCase; for example,
        // player_view at slot 1 becomes playerView.
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.iv_cover_thumbnail, 2);
        sViewsWithIds.put(R.id.iv_play_icon_upon_thumb, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.replay_layout, 5);
        sViewsWithIds.put(R.id.replay, 6);
        sViewsWithIds.put(R.id.error_layout, 7);
        sViewsWithIds.put(R.id.tv_error_msg, 8);
        sViewsWithIds.put(R.id.btn_retry, 9);
    }

    public VideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sViewsWithIds));
    }
    private VideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnRetry is slot 9 and comes first, and errorLayout is slot 7 and comes second. The
        // order is the base constructor's, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Registers the binding on its root for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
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
