package app.upload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solravik.me.R
import com.solravik.me.home.service.UploadService

/**
 * Builds and updates the upload notification, always posted under id 1001 on a low-importance
 * channel. The constructor gets the NotificationManager and, on O and later, creates the channel.
 * showProgressNotification must run first, because it creates the builder that
 * showFailureNotification changes; while builder is null, the failure call does nothing. Every
 * action sends an Intent to UploadService that carries an action string.
 */
class VideoUploadNotifier(context: Context) : ContextWrapper(context) {

    /**
     * Stays null until showProgressNotification runs; it is then shared so the failure state keeps
     * the earlier icon and settings.
     */
    var builder: NotificationCompat.Builder? = null

    val notificationManager: NotificationManager

    init {
        // Must match the channel id passed to the builder in showProgressNotification.
        val channelId = "SOLRAVIK_VIDEO_UPLOAD_CHANNEL"
        val channelName = "EXAMPLE_VIDEO_UPLOAD_CHANNEL_NAME"

        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val importance = NotificationManager.IMPORTANCE_LOW
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showProgressNotification(): Notification? {
        builder = NotificationCompat.Builder(applicationContext, "SOLRAVIK_VIDEO_UPLOAD_CHANNEL").apply {
            setContentTitle(getString(R.string.preparing_upload))
            setContentText("")
            setSmallIcon(R.drawable.ic_solravik_logo)
            setColor(ContextCompat.getColor(applicationContext, R.color.colorPurplePink))
            // An indeterminate bar, so the max and current values are not shown.
            setProgress(100, 0, true)
            setOngoing(true)
            addAction(createCancelAction())
        }

        val notification = builder!!.build()
        notificationManager.notify(1001, notification)
        return notification
    }

    fun showFailureNotification() {
        builder?.let { b ->
            with(b) {
                setContentTitle(getString(R.string.uploading_failed))
                // Clears the earlier cancel action so that adding it again below does not produce
                // a duplicate.
                mActions.clear()
                val retryUpload = Intent(this@VideoUploadNotifier, UploadService::class.java).apply {
                    action = "ACTION_RETRY"
                }
                // The same request code 0 is used for every PendingIntent, but the Intents differ
                // in action, so each gets its own PendingIntent. FLAG_CANCEL_CURRENT replaces any
                // earlier retry PendingIntent.
                val pendingRetryUpload = PendingIntent.getService(applicationContext, 0, retryUpload, PendingIntent.FLAG_CANCEL_CURRENT)
                addAction(R.drawable.ic_done_black, getString(R.string.retry), pendingRetryUpload)
                addAction(createCancelAction())
                setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
                // Posting under the same id replaces the progress notification; the builder is
                // still ongoing, and its indeterminate bar is kept.
                notificationManager.notify(1001, b.build())
            }
        }
    }

    fun createPauseAction(): NotificationCompat.Action {
        val pause = Intent(this, UploadService::class.java).apply {
            action = "ACTION_PAUSE"
        }
        // FLAG_UPDATE_CURRENT keeps an existing pause PendingIntent and refreshes its extras.
        val pendingPause = PendingIntent.getService(applicationContext, 0, pause, PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Action(R.drawable.ic_pause_black, getString(R.string.pause), pendingPause)
    }

    fun createCancelAction(): NotificationCompat.Action {
        val pause = Intent(this, UploadService::class.java).apply {
            action = "ACTION_CANCEL"
        }
        val pendingCancel = PendingIntent.getService(applicationContext, 0, pause, PendingIntent.FLAG_CANCEL_CURRENT)
        return NotificationCompat.Action(R.drawable.ic_delete, getString(R.string.cancel), pendingCancel)
    }

}
