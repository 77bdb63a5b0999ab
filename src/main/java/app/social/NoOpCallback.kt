package app.social

import h4.u_2
import h4.y_2
import org.json.JSONException

object NoOpCallback : u_2.b_2 {
    override fun a(response: y_2) {
        // The response is never read; a JSONException is only printed.
        try {
            tc.i_2()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
