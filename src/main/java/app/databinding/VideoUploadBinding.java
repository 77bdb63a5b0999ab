/*
 * Holds an upload row's radio button, title, status, percent text and progress bar, plus the
 * upload shown in it. WorkListAdapter builds these rows for uploads without a positive
 * campaignWorkId. It calls setVideoUpload and then executePendingBindings, so the views update at
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The binding of one upload in the list of uploads (layout_upload_item). */
public abstract class VideoUploadBinding extends ViewDataBinding {
    public final android.widget.RadioButton radioButton;
    public final android.widget.TextView percentView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView statusView;
    public final android.widget.ProgressBar progressBar;
    /**
     * Public field; a direct write bypasses setVideoUpload and runs no code.
     */
    public com.solravik.me.home.data.VideoUploadData mVideoUpload;

    protected VideoUploadBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.RadioButton radioButton,
            android.widget.TextView percentView,
            android.widget.TextView titleView,
            android.widget.TextView statusView,
            android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.percentView = percentView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    public abstract void setVideoUpload(com.solravik.me.home.data.VideoUploadData mVideoUpload);

    /**
     * The DataBindingUtil result is cast to this class, so layout_upload_item's binding must
     * extend it.
     */
    public static VideoUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_upload_item, root, attachToRoot);
    }
}
