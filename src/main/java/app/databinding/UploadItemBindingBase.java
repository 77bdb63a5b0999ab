/*
 * Abstract base for an upload progress row. It keeps the cancel button, status text and progress
 * bar in final fields, and the current VideoUploadData in uploadData, which getVideoUpload returns
 * and a subclass's setVideoUpload fills. Two static inflate overloads build it from
 * layout_download_progress.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class UploadItemBindingBase extends ViewDataBinding {
    public static final int rootIndex = 0;
    public final AppCompatButton btnCancel;
    public final TextView tvUploadStatus;
    public final ProgressBar progressUpload;
    public com.solravik.me.home.data.VideoUploadData uploadData;
    public UploadItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatButton btnCancel
            , TextView tvUploadStatus
            , ProgressBar progressUpload
            ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.tvUploadStatus = tvUploadStatus;
        this.progressUpload = progressUpload;
    }
    public abstract void setVideoUpload(com.solravik.me.home.data.VideoUploadData uploadData);

    public static UploadItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.solravik.me.R.layout.layout_download_progress, root, attachToRoot);
    }

    public com.solravik.me.home.data.VideoUploadData getVideoUpload() {
        return uploadData;
    }

    /**
     * Passes a null parent with attachToRoot false, so the view stays unattached and no layout
     * parameters are generated from the XML root until it is added to a parent.
     */
    public static UploadItemBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
