/*
 * Dexter callback for the gallery permission request. When every requested permission is granted,
 * it starts the system image picker through the fragment, tagged with the fragment's
 * GALLERY_REQUEST_CODE so the fragment's activity-result handling can tell the picked image apart.
 */
package app.profile.listeners

import android.content.Intent
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.solravik.me.profile.fragments.UserProfileFragment

/** Once the permissions are granted, opens the picker for an image from the gallery. */
class GalleryPermissionListener(val fragment: UserProfileFragment) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        // If any permission is denied, nothing opens and no message is shown here.
        if (report.areAllPermissionsGranted()) {
            val intent = Intent(Intent.ACTION_PICK).setType("image/*")
            fragment.startActivityForResult(intent, fragment.GALLERY_REQUEST_CODE)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Goes straight on to the system permission prompt, with no rationale shown first.
        token.continuePermissionRequest()
    }
}
