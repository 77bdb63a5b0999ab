/*
 * Handles the result of a Firebase Dynamic Links lookup for DeepLinkActivity. On success, a link
 * with a usable workId becomes an ActivityItem built from its query parameters, which is then
 * opened in BigPlayerActivity. Failure, a null result and a link-less result all end with the
 * activity finished.
 */
package app.callbacks

import timber.log.Timber

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.solravik.me.DeepLinkActivity
import com.solravik.me.home.BigPlayerActivity
import com.solravik.me.home.data.ActivityItem

class DeepLinkResultHandler(
    private val activity: DeepLinkActivity,
    expectedAction: Int
) : OnSuccessListener<Any?>, OnFailureListener {

    /**
     * Logs the failure as a warning and finishes the activity without opening anything.
     */
    override fun onFailure(e: Exception) {
        Timber.w("getDynamicLink:onFailure", e)
        activity.finish()
    }

    override fun onSuccess(result: Any?) {
        // The nullable cast lets a null result through, but a result of any other type throws
        // ClassCastException.
        result as PendingDynamicLinkData?
        var deepLink: Uri? = null
        if (result != null) {
            // A result that holds no link opens nothing, and the activity is still
            // finished.
            deepLink = result.link ?: return activity.finish()
            // Each parameter is read as a raw string, or null when it is missing; the counts stay
            // strings.
            val workId = deepLink.getQueryParameter("workId")
            val videoUrl = deepLink.getQueryParameter("videoUrl")
            val name = deepLink.getQueryParameter("name")
            val totalComments = deepLink.getQueryParameter("totalComments")
            val totalViews = deepLink.getQueryParameter("totalViews")
            val totalLikes = deepLink.getQueryParameter("totalLikes")
            val videoDescription = deepLink.getQueryParameter("videoDescription")
            val bitlyUrl = deepLink.getQueryParameter("bitlyUrl")

            var activityItem: ActivityItem? = null
            // The literal string "null" counts as missing, so a link with workId=null opens
            // nothing.
            if (workId != null && workId != "null") {
                activityItem = ActivityItem()
                activityItem.workId = workId
                activityItem.videoUrl = videoUrl
                activityItem.name = name
                activityItem.totalComments = totalComments
                activityItem.totalViews = totalViews
                activityItem.totalLikes = totalLikes
                activityItem.videoDescription = videoDescription
                if (bitlyUrl != null && bitlyUrl != "null") {
                    // Comma-separated values become a list, so "a,b" gives ["a","b"].
                    activityItem.bitlyUrl = bitlyUrl.split(",")
                }
            }
            if (activityItem != null) {
                val intent = Intent(activity, BigPlayerActivity::class.java)
                // The item is passed under the key "activityItem", and the receiver must read it
                // back with that key.
                intent.putExtra("activityItem", activityItem)
                activity.startActivity(intent)
            }
        }
        // deepLink is still null when the result was null, so the log then shows "null".
        Timber.d(deepLink.toString())
        activity.finish()
    }
}
