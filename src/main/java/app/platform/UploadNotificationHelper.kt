/*
 * Builds and posts the upload-in-progress notification, with an action that sends ACTION_CANCEL to
 * VideoUploadService. The constructor registers a low-importance channel on Android O and later.
 * That channel must exist before showNotification posts to the same channel id, so the helper has
 * to be constructed before the first post.
 */
package app.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import com.solravik.me.R
import com.solravik.me.home.work.VideoUploadService

class UploadNotificationHelper(context: Context) : ContextWrapper(context) {
    var notificationManager: NotificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val androidChannel = NotificationChannel(
                "SOLRAVIK_ADD_VIDEO_UPLOAD_CHANNEL", "SAMPLEAPP_ADD_VIDEO_UPLOAD_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(androidChannel)
        }
    }

    // Posts an ongoing, indeterminate upload notification with a cancel-all action.
    fun showNotification(): Notification {
        val notification = NotificationCompat.Builder(applicationContext, "SOLRAVIK_ADD_VIDEO_UPLOAD_CHANNEL")
        notification.setContentTitle(getString(R.string.upload_in_progress))
        notification.setContentText("")
        notification.setSmallIcon(R.drawable.ic_solravik_logo)
        // With max 100, progress 0 and indeterminate set to true, the bar animates without showing
        // a percentage.
        notification.setProgress(100, 0, true)
        notification.setOngoing(true)
        val cancelIntent = Intent(this, VideoUploadService::class.java)
        cancelIntent.action = "ACTION_CANCEL"
        // FLAG_CANCEL_CURRENT cancels any existing pending intent with request code 0 for this
        // intent, so each call attaches a newly created one.
        val cancelServiceIntent =
            PendingIntent.getService(
                applicationContext,
                0,
                cancelIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        val cancelAll = NotificationCompat.Action(
            R.drawable.ic_delete, getString(R.string.cancel_all),
            cancelServiceIntent
        )
        notification.addAction(cancelAll)
        val uploadNotification = notification.build()
        // Because the id is the fixed value 1002, each call replaces the previous upload
        // notification rather than adding another.
        notificationManager.notify(
            1002,
            uploadNotification
        )
        return uploadNotification
    }
}
