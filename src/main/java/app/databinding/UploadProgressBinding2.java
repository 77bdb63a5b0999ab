/*
 * Binds a VideoUploadData to a status text and a progress bar inside a RelativeLayout row.
 * setVideoUpload stores the data and marks bit 0x1; executeBindings reads the indeterminate state,
 * progress and status text once and applies them. The constructor sets bit 0x2 so a first pass
 * binds even before any data arrives, giving null text and a determinate bar at 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;

public class UploadProgressBinding2 extends UploadItemBindingBase {

    /**
     * Only btnCancel is looked up by id, at slot 3. The status text and bar at slots 1 and 2 are
     * found by their binding tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnCancel, 3);
    }
    public long dirtyFlags = -1L;

    public UploadProgressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private UploadProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.tvUploadStatus.setTag(null);
        this.progressUpload.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solravik.me.home.data.VideoUploadData uploadData = this.uploadData;
        java.lang.String uploadDataShowTextWithPercent = null;
        int uploadDataProgress = 0;
        boolean uploadDataIsIndeterminate = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null uploadData gives indeterminate false, progress 0 and null text, so the bar
            // shows an empty determinate state.
            uploadDataIsIndeterminate = (uploadData) != null ? uploadData.isIndeterminate() : false;
            uploadDataProgress = (uploadData) != null ? uploadData.getProgress() : 0;
            uploadDataShowTextWithPercent = (uploadData) != null ? uploadData.showTextWithPercent() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.tvUploadStatus, uploadDataShowTextWithPercent);
            // Indeterminate is set before progress because ProgressBar ignores setProgress while
            // it is indeterminate. Turning it off first lets a progress of, say, 40 take effect in
            // the same pass.
            this.progressUpload.setIndeterminate(uploadDataIsIndeterminate);
            this.progressUpload.setProgress(uploadDataProgress);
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

    @Override
    public void setVideoUpload(com.solravik.me.home.data.VideoUploadData uploadData) {
        this.uploadData = uploadData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        invalidateAll();
    }

}
