/*
 * Invalidates whatever the holder's live data currently holds, and does nothing when it holds
 * null.
 */
package home.repository

import activity.ActivityDataSourceFactory

class CancelPendingAction(private val holder: ActivityDataSourceFactory) : () -> Unit {

    override fun invoke() {
        val action = holder.getLiveData().value

        action?.invalidate()
    }

}
