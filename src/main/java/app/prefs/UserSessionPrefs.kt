/*
 * Holds the signed-in user's session fields in the USER_PREF preferences file, each stored under
 * its own property name since every key is null. Every setter persists at once and notifies the
 * store's listeners.
 */
package app.prefs

import android.content.Context
import common.AppCompanion
import app.prefs.PreferenceStore.PrefDelegate
import app.prefs.PreferenceStore.PrefType

class UserSessionPrefs(context: Context) : PreferenceStore(context,"USER_PREF") {

    /**
     * Read with a default of 0, so an absent id reads as 0 rather than null.
     */
    var userId by PrefDelegate<Long?>(null, 0L, PrefType.Long)
    var accessToken by stringPref()
    var userName by stringPref()
    var userMobile by stringPref()
    var userPass by stringPref()
    var userProfilePic by stringPref()
    var userBio by stringPref()
    var userEmail by stringPref()
    var notificationCount by PrefDelegate<Int?>(null, 0, PrefType.Int)
    var isUserLoggedIn by booleanPref()
    var tokenSent by booleanPref()

    /**
     * These read the same stored values; the JvmName annotations stop the property getters from
     * clashing with getUserId2 and getAccessToken2 on the JVM.
     */
    fun isUserLoggedIn2() = isUserLoggedIn
    fun getUserId2() = userId
    fun getUserName2() = userName
    fun getAccessToken2() = accessToken
    val userId2: Long? @JvmName("userId2Value") get() = userId
    val accessToken2: String? @JvmName("accessToken2Value") get() = accessToken

    /** The session's token, as the upload service reads it. */
    val authToken: String? get() = accessToken

    companion object : AppCompanion<UserSessionPrefs>(::UserSessionPrefs)

}
