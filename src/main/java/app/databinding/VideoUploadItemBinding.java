/*
 * Concrete binding for a LinearLayout-rooted item with no mapped child views and no bound data; it
 * only tracks the dirty bit that marks its first rebind as due.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

public class VideoUploadItemBinding extends VideoUploadBindingBase {
    public long dirtyFlags = -1L;

    public VideoUploadItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot for the root and no id map, so mapBindings collects only the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null));
    }
    private VideoUploadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The argument is not stored and no flag is set, so a call causes no rebind and leaves the
     * views as they are.
     */
    @Override
    public void setVideoUpload(com.solravik.me.home.data.VideoUploadData uploadData) {
    }

}
