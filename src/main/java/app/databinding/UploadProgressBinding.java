/*
 * Binding over VideoUploadBinding that mirrors a VideoUploadData on screen. It shows the radio
 * button's checked state, three text views for bytes, status message and percentage, and the
 * progress bar value. The constructor maps six slots without an id map, clears their tags,
 * registers itself on the root and schedules the first bind with flag 0x2. setVideoUpload stores
 * the data, sets flag 0x1 and requests a rebind. executeBindings clears the flags under the lock
 * and copies all five values in one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solravik.me.R;

import adapters.TextBindingAdapters;

public class UploadProgressBinding extends VideoUploadBinding{

    public UploadProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map and a slot count of 6, covering the root at slot 0 and five views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null));
    }
    private UploadProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the radio button from slot 1, text views
        // from slots 5, 2 and 4, and the progress bar from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.radioButton.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        this.percentView.setTag(null);
        this.progressBar.setTag(null);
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
    public void setVideoUpload(@Nullable com.solravik.me.home.data.VideoUploadData VideoUpload) {
        this.mVideoUpload = VideoUpload;
        synchronized(this) {
            // For example, flags of 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass
            // copies the new upload's values.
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
        // These defaults apply when no upload is bound: progress 0, unchecked and null texts. The
        // first pass with flag 0x2 writes them.
        int videoUploadProgress = 0;
        java.lang.String videoUploadPercentage = null;
        java.lang.String videoUploadBytes = null;
        boolean videoUploadChecked = false;
        java.lang.String videoUploadStatusMessage = null;
        // Read once into a local, so all five values come from the same upload object even if
        // setVideoUpload runs during the pass.
        com.solravik.me.home.data.VideoUploadData videoUpload = mVideoUpload;

        if ((dirtyFlags & 0x3L) != 0) {



                if (videoUpload != null) {
                    // read videoUpload.progress
                    videoUploadProgress = videoUpload.getProgress();
                    // read videoUpload.percentage
                    videoUploadPercentage = videoUpload.getPercentage();
                    // read videoUpload.bytes
                    videoUploadBytes = videoUpload.getBytes();
                    // read videoUpload.checked
                    videoUploadChecked = videoUpload.isChecked();
                    // read videoUpload.statusMessage
                    videoUploadStatusMessage = videoUpload.getStatusMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButton checkedButton = this.radioButton;
            // only touch the button when its state actually differs
            if (checkedButton.isChecked() != videoUploadChecked) {
                checkedButton.setChecked(videoUploadChecked);
            }
            // Bytes go to titleView, the status message to statusView and the percentage to
            // percentView.
            TextBindingAdapters.setText(this.titleView, videoUploadBytes);
            TextBindingAdapters.setText(this.statusView, videoUploadStatusMessage);
            TextBindingAdapters.setText(this.percentView, videoUploadPercentage);
            // ProgressBar clamps the value to its own range; on a max of 100, for example, 150
            // shows as full.
            this.progressBar.setProgress(videoUploadProgress);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
