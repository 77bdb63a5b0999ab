package callbacks

import app.callbacks.CountUtils
import app.prefs.UserSessionPrefs

object SessionUtils {
    /** The id the professional details are stored under: the signed-in user's. */
    fun getTalentId(prefs: UserSessionPrefs): Long = CountUtils.unwrapCount(prefs)
}
