package callbacks

import app.callbacks.CountUtils
import app.prefs.UserSessionPrefs

/** The signed-in user's id; throws when no user is stored. */
fun UserSessionPrefs.getUnwrappedId(): Long = CountUtils.unwrapCount(this)
