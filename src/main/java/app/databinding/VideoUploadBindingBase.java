package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no stored views. Subclasses implement setVideoUpload for their own layout.
 */
public abstract class VideoUploadBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public VideoUploadBindingBase(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setVideoUpload(com.solravik.me.home.data.VideoUploadData uploadData);
}
