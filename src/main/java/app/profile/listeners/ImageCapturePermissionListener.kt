/*
 * Reacts to the outcome of the camera permission request: only when every requested permission is
 * granted does it give the fragment a new millisecond-timestamp JPEG file name, ask the fragment
 * for a URI to write that file to, and start the image-capture activity for a result with request
 * code 0.
 */
package app.profile.listeners

import android.content.Intent
import android.provider.MediaStore
import com.solravik.me.profile.fragments.UserProfileFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class ImageCapturePermissionListener(val fragment: UserProfileFragment): MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if(report.areAllPermissionsGranted()) {
            fragment.photoFileName = System.currentTimeMillis().toString() + ".jpg"
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.createCameraImageUri(fragment.photoFileName))

            // The camera activity is started only if some installed activity can handle the
            // capture intent; otherwise the click does nothing.
            if (intent.resolveActivity(fragment.context!!.packageManager) != null) {
                fragment.startActivityForResult(intent, 0)
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing the request, rather than cancelling it, lets the permission prompt go ahead
        // without first showing a rationale.
        token.continuePermissionRequest()
    }

}
