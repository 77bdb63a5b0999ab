/*
 * A Graph request callback that ignores the response: onCompleted only builds a Gson instance and
 * discards it.
 */
package app.social

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.gson.Gson
import org.json.JSONException

object NoOpCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            Gson()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
