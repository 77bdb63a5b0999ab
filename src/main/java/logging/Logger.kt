package logging

import timber.log.Timber

/**
 * The app's log: Timber's forest under the names the code calls it by.
 */
object Logger {
    val tree = Timber
    val instance = Timber

    fun d(message: String) = Timber.d(message)

    fun e(message: String) = Timber.e(message)

    fun e(t: Throwable, message: String? = null) = Timber.e(t, message)

    fun w(message: String) = Timber.w(message)
}
