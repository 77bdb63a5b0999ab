package app.social

import com.solravik.me.home.socialconnect.SocialConnectFragment
import h4.u_2
import h4.y_2
import org.json.JSONException
import timber.log.Timber
import tc.i_2

/**
 * actionId 0 sums page impressions and reach. Any other value sums media engagement, impressions
 * and reach.
 */
class SocialConnectResponseHandler(
    private val fragment: SocialConnectFragment,
    private val actionId: Int
) : u_2.b_2 {
    override fun a(response: y_2) {
        when (actionId) {
            0 -> {
                try {
                    val mapper = i_2()
                    val analyticsData = mapper.b(
                        response.c,
                        InsightsResponse::class.java
                    )
                    // A null result or empty data leaves the adapter and binding unchanged.
                    if (analyticsData != null && !analyticsData.data
                            .isNullOrEmpty()
                    ) {
                        // Values are added to the adapter's existing totals, not replacing them.
                        // Values 5 and 7 add 12, and handling the same response twice doubles the
                        // totals.
                        for (data in analyticsData.data!!) {
                            // Metric names other than impressions and reach are ignored.
                            if (data.name == "impressions") {
                                // values and each value must be non-null; otherwise a
                                // NullPointerException escapes the JSONException catch.
                                for (impressionData in data.values!!) {
                                    fragment.pagesAdapter.impressions += impressionData.value!!
                                }
                            } else if (data.name == "reach") {
                                for (impressionData in data.values!!) {
                                    fragment.pagesAdapter.reach += impressionData.value!!
                                }
                            }
                        }
                        // The binding is refreshed once, after all metrics are summed.
                        fragment.viewBinding.setInsights(fragment.pagesAdapter)
                        fragment.viewBinding.d()
                    }
                    // Runs whether or not data was applied; a null result is logged as "null".
                    Timber.d(analyticsData.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Unlike the page branch, this branch doesn't log the parsed result.
                try {
                    val mapper = i_2()
                    val analyticsData = mapper.b(
                        response.c,
                        InsightsResponse::class.java
                    )
                    if (analyticsData != null && !analyticsData.data
                            .isNullOrEmpty()
                    ) {
                        for (data in analyticsData.data!!) {
                            // Names without a branch are skipped.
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
                        fragment.viewBinding.setInsights(fragment.pagesAdapter)
                        fragment.viewBinding.d()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
