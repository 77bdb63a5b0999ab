/*
 * Handles Firebase Cloud Messaging events: new device tokens are sent to the backend, and messages
 * that carry a notification payload become a local notification that opens HomeActivity.
 * onNewToken stores the token in the companion's deviceToken, and registerDeviceToken reads it
 * from there. The token is posted on the IO dispatcher through ActionRequest, and tokenSent is set
 * from whether the result was Result2.Success. The companion's scope, job, handler and prefs are
 * shared by every instance of the service, so a registration started by one instance keeps running
 * until it finishes or until onDestroy cancels it.
 */
package com.solravik.me.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.prefs.UserSessionPrefs
import app.registration.ActionRequest
import app.registration.ApiRepository2
import result.Result2
import com.solravik.me.MainApplication
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.HashMap

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        /**
         * One Job is shared by every service instance. Cancelling it in onDestroy stops a
         * registration still in flight; only its children go, and a failed one ends no other, so the scope
         * stays open for the next token.
         */
        private val job = SupervisorJob()
        /**
         * Results are handled on the main dispatcher, and only the network call moves to IO, so
         * tokenSent is always written on the main thread.
         */
        private val scope = CoroutineScope(Dispatchers.Main + job)
        /**
         * Created the first time the companion is touched; it needs MainApplication.instance to be
         * set by then, or the !! throws.
         */
        val userPreferences = UserSessionPrefs.create(MainApplication.instance!!)
        /**
         * Installed on each launch below; with a SupervisorJob parent, an exception thrown by a
         * launched coroutine goes to this handler and is logged instead of crashing the process.
         */
        private val exceptionHandler = LoggingExceptionHandler()
        /**
         * Holds the last token given to onNewToken, or null if none has arrived yet.
         */
        var deviceToken:String? = null

        fun registerDeviceToken() {
            Timber.d("token = $deviceToken")
            // This local lazy shadows the companion property, so each call looks up the shared
            // prefs object again.
            val userPreferences: UserSessionPrefs by lazy { UserSessionPrefs.create(MainApplication.instance!!) }
            val headers = HashMap<String, String>()
            // Without a stored user id the request goes out with an empty header map, and both the
            // user-id and authorization headers are left off.
            if (userPreferences.userId != null) {
                headers["user-id"] = userPreferences.userId.toString()
                headers["authorization"] = userPreferences.accessToken.toString()
            }

            val payloadRequest = hashMapOf<String, String>()
            // toString() on a null token gives the text "null", and that text is what gets sent.
            payloadRequest["device_token"] = deviceToken.toString()
            payloadRequest["app_type"] = "2"

            scope.launch(exceptionHandler) {

                val apiRepository = ApiRepository2(RetrofitFactory.createApiService())
                val response: Result2<Any>

                // The !! throws if ActionRequest returns null; exceptionHandler logs it and
                // tokenSent keeps its earlier value.
                response = withContext(Dispatchers.IO) {
                    ActionRequest(apiRepository, headers, payloadRequest)()!!
                }

                // tokenSent records only the outcome of the latest attempt: any result other than
                // Success, such as an error, stores false.
                when (response) {
                    is Result2.Success -> {
                        Timber.d("Device Token updated")
                        userPreferences.tokenSent = true
                    }

                    else -> {
                        Timber.e("Device Token update failed" )
                        userPreferences.tokenSent = false
                    }
                }
            }
        }
    }

    /**
     * Only logs; it does no retry and changes no state.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("$exception")
        }
    }

    /**
     * Data-only messages have no notification payload, so for them only the sender is logged and
     * nothing is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // TODO(developer): Handle FCM messages here.
        Timber.d("From: " + remoteMessage.from)

        val userPreferences = UserSessionPrefs.create(applicationContext)

        val notificationInfo = remoteMessage.notification

        if (notificationInfo != null) {
            // Check if message contains a notification payload.
            var notificationCount: Int = if (userPreferences.notificationCount != null) {
                userPreferences.notificationCount!! + 1
            } else {
                0
            }
            userPreferences.notificationCount = notificationCount

            Timber.d("Message Notification Body: ${notificationInfo.body}")
            var messageBody = notificationInfo.body.toString()

            val data = remoteMessage.data
            if (data.isNotEmpty()) {
            }

            val dataMap = remoteMessage.data
            Timber.d("Message data payload: %s", remoteMessage.data)

            // Construct a PendingIntent for the activity intent
            val intent = Intent(this, HomeActivity::class.java)
            // Every data entry is copied as a string extra under its own key, so HomeActivity
            // receives the same key/value pairs.
            if (dataMap != null) {
                val bundle = Bundle().apply {
                    dataMap.keys.forEach {
                        putString(it, dataMap[it])
                    }
                }
                intent.putExtras(bundle)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 is reused, so with UPDATE_CURRENT each new notification replaces the
            // extras of the pending intent; ONE_SHOT lets it fire once, and IMMUTABLE is required
            // from API 31.
            val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_solravik_logo)
                .setContentTitle(getString(R.string.fcm_message))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }

    }


    override fun onNewToken(token: String) {

        Timber.d("Refreshed token: $token")
        deviceToken = token
        registerDeviceToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only children are cancelled, so the shared scope can still launch when the next token
        // arrives.
        job.cancelChildren()
    }

}
