package common

import android.content.Context

/**
 * Companion that keeps one instance for the application, made by creator on first use.
 */
open class AppCompanion<T>(private val creator: (Context) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(context: Context): T =
        instance ?: synchronized(this) {
            instance ?: creator(context.applicationContext).also { instance = it }
        }

    fun get(context: Context): T = getInstance(context)

    operator fun invoke(context: Context): T = getInstance(context)

    fun getPrefs(context: Context): T = getInstance(context)

    fun from(context: Context): T = getInstance(context)

    /** The shared instance too, so that a write from a service reaches the listeners of a screen. */
    fun create(context: Context): T = getInstance(context)
}
