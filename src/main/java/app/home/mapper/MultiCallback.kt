/*
 * Receives the result of a string-producing Task: on failure it logs a warning with the task's
 * exception, and on success it stores the result as MyFirebaseMessagingService.deviceToken and
 * then calls registerDeviceToken. The companion holds ready-made shared instances.
 */
package app.home.mapper

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.Logger

import com.solravik.me.fcm.MyFirebaseMessagingService

class MultiCallback(kind: Int) : OnCompleteListener<String> {
    // Selects which of the merged callback bodies this instance runs.
    private var kindOfCallback: Int

    /**
     * Shared instances, one per kind value; tokenListener is the one built with kind 6.
     */
    companion object {
        val zero = MultiCallback(0)
        val one = MultiCallback(1)
        val two = MultiCallback(2)
        val three = MultiCallback(3)
        val four = MultiCallback(4)
        val five = MultiCallback(5)
        val nine = MultiCallback(9)
        val ten = MultiCallback(10)
        val tokenListener = MultiCallback(6)
    }

    init {
        kindOfCallback = kind
    }

    override fun onComplete(task: Task<String>) {
        // On failure the stored device token is left as it was.
        if (!task.isSuccessful) {
            Logger.w("getInstanceId failed " + task.exception)
        } else {
            MyFirebaseMessagingService.deviceToken = task.result
            MyFirebaseMessagingService.registerDeviceToken()
        }
    }
}
