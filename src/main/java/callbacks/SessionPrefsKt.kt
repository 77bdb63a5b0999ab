package callbacks

import app.callbacks.CountUtils
import app.prefs.UserSessionPrefs

/** The signed-in user's id; throws when no user is stored. */
fun UserSessionPrefs.getUnwrappedId(): Long = CountUtils.unwrapCount(this)

/** The signed-in user's id, as the photo upload sends it. */
val UserSessionPrefs.token: Long get() = CountUtils.unwrapCount(this)
