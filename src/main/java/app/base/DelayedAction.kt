package app.base

class DelayedAction(
    val activity: OfflineAwareActivity,
    val mode: Int
) : Runnable {
    // Mode 0 is posted when the network is lost, 1 when it becomes available and 2 to hide the snackbar afterwards.
    override fun run() {
        // Modes other than 0 and 1 hide; a null snackbar skips all.
        when (mode) {
            0 -> activity.snackbar?.showConnectionState(2)
            1 -> activity.snackbar?.showConnectionState(1)
            else -> activity.snackbar?.dismiss()
        }
    }
}
