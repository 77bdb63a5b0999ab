package app.analytics

import a5.a_2
import com.facebook.internal.c_2
import h4.q_2
import i4.d_2
import org.json.JSONObject
import v4.x_2

object DeprecatedEventFilter {
    var enabled = false
    private val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
    private val deprecatedEventNames: HashSet<String> = HashSet()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<d_2>?) {
        if (a_2.b(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            // Nothing is removed until enabled is set to true.
            if (!enabled) {
                return
            }
            // A null list throws here, and the throwable goes to a_2.a. Nothing is removed.
            val iterator: MutableIterator<d_2> = events!!.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.d)) {
                    // Removing through the iterator edits the caller's list in place without a
                    // ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            a_2.a(e, DeprecatedEventFilter::class.java)
        }
    }


    @Synchronized
    fun loadDeprecatedEvents() {
        if (a_2.b(this)) {
            return
        }
        try {
            val appId = q_2.c()
            // A missing response or an empty string leaves both collections unchanged.
            val response = c_2.f(appId, false) ?: return
            val eventsString = response.m
            if (eventsString != null && eventsString.length > 0) {
                // Parse errors are swallowed. If one occurs after clear(), deprecatedEvents stays
                // only partly filled.
                val jsonObject = JSONObject(eventsString)
                // Only deprecatedEvents is cleared, so names added by earlier loads stay filtered.
                deprecatedEvents.clear()
                for (key in jsonObject.keys()) {
                    val eventInfo = jsonObject.getJSONObject(key)
                    if (eventInfo != null) {
                        // A flagged key drops the whole event. Other keys keep their
                        // deprecated_param list, which is empty when the array is absent.
                        if (eventInfo.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(key)
                        } else {
                            val deprecateParamList = eventInfo.optJSONArray("deprecated_param")
                            val deprecateParams: MutableList<String> = ArrayList()
                            val deprecatedEvent = DeprecatedEvent(key, deprecateParams)
                            if (deprecateParamList != null) {
                                deprecatedEvent.deprecateParams =
                                    x_2.f(deprecateParamList)
                            }
                            deprecatedEvents.add(deprecatedEvent)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (e: Throwable) {
            a_2.a(e, this)
        }
    }

    class DeprecatedEvent(
        var eventName: String, var deprecateParams: MutableList<String>
    )
}
