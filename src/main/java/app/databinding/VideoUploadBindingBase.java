/*
 * Abstract base for a binding with no view fields of its own. It declares setVideoUpload for
 * subclasses and a static inflate for layout_waiting_for_approval_item whose result is cast to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class VideoUploadBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public VideoUploadBindingBase(Object bindingComponent, View root, int localFieldCount
            ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setVideoUpload(com.solravik.me.home.data.VideoUploadData uploadData);

    /**
     * With attachToRoot true and a non-null root, the inflated view is attached to root.
     */
    public static VideoUploadBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_waiting_for_approval_item, root, attachToRoot);
    }
}
