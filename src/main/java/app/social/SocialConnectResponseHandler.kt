/*
 * Turns a Graph API insights response into running totals shown on the social-connect screen. The
 * raw JSON is parsed with Gson into InsightsResponse. Values of the matching metric names are
 * added to counters on the fragment's pagesAdapter. The binding is then refreshed so the totals
 * appear at once. actionId selects which metrics and counters are used.
 */
package app.social

import com.solravik.me.home.socialconnect.SocialConnectFragment
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import timber.log.Timber
import com.google.gson.Gson

class SocialConnectResponseHandler(
    private val fragment: SocialConnectFragment,
    private val actionId: Int
) : GraphRequest.Callback {
    /**
     * Action 0 fills the page counters from impressions and reach. Any other action fills the
     * media counters from engagement, impressions and reach. Metric names outside these are
     * ignored.
     */
    override fun onCompleted(response: GraphResponse) {
        when (actionId) {
            0 -> {
                try {
                    val mapper = Gson()
                    val analyticsData = mapper.fromJson(
                        response.rawResponse,
                        InsightsResponse::class.java
                    )
                    // A null parse result or an empty data list leaves the counters and the
                    // binding untouched.
                    if (analyticsData != null && !analyticsData.data
                            .isNullOrEmpty()
                    ) {
                        for (data in analyticsData.data!!) {
                            if (data.name == "impressions") {
                                for (impressionData in data.values!!) {
                                    // Values are added with +=, and the counters are not reset
                                    // here, so totals build up across responses. For example,
                                    // impressions values 10 and 5 raise the counter by 15. Each
                                    // listed metric must carry a values list whose entries have a
                                    // non-null value.
                                    fragment.pagesAdapter.impressions += impressionData.value!!
                                }
                            } else if (data.name == "reach") {
                                for (impressionData in data.values!!) {
                                    fragment.pagesAdapter.reach += impressionData.value!!
                                }
                            }
                        }
                        fragment.viewBinding.setInsights(fragment.pagesAdapter)
                        fragment.viewBinding.executePendingBindings()
                    }
                    Timber.d(analyticsData.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    val mapper = Gson()
                    val analyticsData = mapper.fromJson(
                        response.rawResponse,
                        InsightsResponse::class.java
                    )
                    if (analyticsData != null && !analyticsData.data
                            .isNullOrEmpty()
                    ) {
                        for (data in analyticsData.data!!) {
                            // The when has no else branch, so unknown metric names add nothing.
                            when (data.name) {
                                "engagement" -> {
                                    for (impressionData in data.values!!) {
                                        fragment.pagesAdapter.mediaEngagement += impressionData.value!!
                                    }
                                }
                                "impressions" -> {
                                    for (impressionData in data.values!!) {
                                        fragment.pagesAdapter.mediaImpressions += impressionData.value!!
                                    }
                                }
                                "reach" -> {
                                    for (impressionData in data.values!!) {
                                        fragment.pagesAdapter.mediaReach += impressionData.value!!
                                    }
                                }
                            }
                        }
                        // The binding is refreshed only after every metric has been summed, so the
                        // view shows the final totals for this response.
                        fragment.viewBinding.setInsights(fragment.pagesAdapter)
                        fragment.viewBinding.executePendingBindings()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
