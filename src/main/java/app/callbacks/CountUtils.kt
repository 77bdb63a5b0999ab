/*
 * Returns the session's user id from getUserId2, throwing when it is null.
 */
package app.callbacks

import app.prefs.UserSessionPrefs

object CountUtils {
    @JvmStatic
    fun unwrapCount(prefs: UserSessionPrefs): Long {
        return prefs.getUserId2()!!
    }

    @JvmStatic
    fun userId(prefs: UserSessionPrefs): Long = unwrapCount(prefs)
}
