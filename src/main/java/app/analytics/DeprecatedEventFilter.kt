/*
 * Keeps a set of event names that the app's fetched settings mark as deprecated, and strips
 * matching events from a list in place. loadDeprecatedEvents parses the restrictive data setting
 * JSON. Keys flagged is_deprecated_event go into the name set; every other key becomes a
 * DeprecatedEvent carrying its deprecated parameter names. filterDeprecatedEvents reads only the
 * name set, and does nothing until enabled is set true. Both methods return early once
 * CrashShieldHandler reports them as crashing.
 */
package app.analytics

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedEventFilter {
    /**
     * Nothing here sets this, so filtering stays off until outside code turns it on.
     */
    var enabled = false
    /**
     * Entries for events that stay allowed but list parameters to drop; filterDeprecatedEvents
     * never reads this.
     */
    private val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
    /**
     * Only membership is tested, so the same name loaded twice is kept once.
     */
    private val deprecatedEventNames: HashSet<String> = HashSet()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>?) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // A null list throws here, and the throwable goes to CrashShieldHandler. Nothing is removed.
            val iterator: MutableIterator<AppEvent> = events!!.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                // Matching is by exact name against the loaded set; an empty set keeps every
                // event.
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }


    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            // Returns with both collections untouched when no settings come back.
            val response = FetchedAppSettingsManager.queryAppSettings(appId, false) ?: return
            val eventsString = response.restrictiveDataSetting
            // A null or empty setting also keeps the previous contents.
            if (eventsString != null && eventsString.length > 0) {
                val jsonObject = JSONObject(eventsString)
                // Only the parameter list is reset here; names added by earlier loads remain in
                // deprecatedEventNames.
                deprecatedEvents.clear()
                for (key in jsonObject.keys()) {
                    val eventInfo = jsonObject.getJSONObject(key)
                    if (eventInfo != null) {
                        // A missing flag reads as false, so the key is treated as a parameter
                        // entry.
                        if (eventInfo.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            // This is null when the field is missing or is not an array; the event
                            // is then stored with an empty list.
                            val deprecateParamList = eventInfo.optJSONArray("deprecated_param")
                            val deprecateParams: MutableList<String> = ArrayList()
                            val deprecatedEvent = DeprecatedEvent(key, deprecateParams)
                            if (deprecateParamList != null) {
                                deprecatedEvent.deprecateParams =
                                    Utility.convertJSONArrayToList(deprecateParamList).toMutableList()
                            }
                            deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            // Errors reach this handler. Any Exception, such as malformed JSON, is swallowed above
            // and can leave deprecatedEvents part-filled.
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    class DeprecatedEvent(
        var eventName: String, var deprecateParams: MutableList<String>
    )
}
