/*
 * Ends a Retrofit call for a shortened share URL; after a failure or any reply, the activity then
 * builds its share link.
 */
package app.campaign

import com.solravik.me.home.ShareUrlActivity
import com.solravik.me.home.data.BitlyUrlResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BitlyUrlCallback(private val activity: ShareUrlActivity) : Callback<BitlyUrlResponse> {
    override fun onFailure(call: Call<BitlyUrlResponse>, t: Throwable) {
        activity.createShareLink()
    }

    override fun onResponse(call: Call<BitlyUrlResponse>, response: Response<BitlyUrlResponse>) {
        response.body()?.let { body ->
            val status = body.status
            // A missing body or status, or any other code, leaves the item's bitlyUrl unchanged.
            if (status != null && status.code == 212) {
                activity.activityItem?.bitlyUrl = body.data
            }
        }
        activity.createShareLink()
    }
}
