/*
 * Chains Graph API requests to link an Instagram business account. Each step's callback creates
 * the next step with the same fragment and token. Step 0 takes the first page from the user's
 * pages and asks for its instagram_business_account. Step 1 reads that account id, starts
 * fetchInsights and requests profile counts. Step 2 copies the counts into fragment.pagesAdapter,
 * binds them and hides loading. Any other step parses a PagesResponse and sends one insights
 * request per page.
 */
package app.social

import timber.log.Timber

import android.os.Bundle
import android.widget.Toast
import com.solravik.me.home.socialconnect.SocialConnectFragment
import com.facebook.AccessToken
import com.google.gson.Gson
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import org.json.JSONObject

// step selects which Graph API response this callback handles
class SocialConnectCallback(
    private val fragment: SocialConnectFragment,
    private val accessToken: AccessToken?,
    private val step: Int
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        when (step) {
            0 -> {
                // A JSONException here is printed, then Facebook is logged out, and the reload that follows runs
                // hideLoading.
                try {
                    Timber.d(response.rawResponse)
                    // A request that failed, e.g. offline, has no body and goes the same way.
                    val data = JSONObject(response.rawResponse ?: "{}").getJSONArray("data")
                    // An empty data array means no page was granted, so the login is undone.
                    if (data.length() <= 0) {
                        Toast.makeText(fragment.context,
                            "You didn't selected instagram business account or you don't have instagram business account ",
                            Toast.LENGTH_LONG
                        ).show()
                        fragment.logout()
                    } else {
                        // This is set as soon as a page exists, before step 1 confirms that page
                        // has an Instagram account.
                        fragment.pagesAdapter.instagramLinked = true
                        // Only the first page is used. With data [{"id":"123"},{"id":"456"}], the
                        // next request goes to path "123".
                        val pageId = data.getJSONObject(0).get("id").toString()
                        val request = GraphRequest.newGraphPathRequest(accessToken, pageId,
                            SocialConnectCallback(fragment, accessToken, 1)
                        )
                        val fields = Bundle()
                        // Asking for this one field keeps the step 1 body to the linked account
                        // object and the page id.
                        fields.putString("fields", "instagram_business_account")
                        request.parameters = fields
                        request.executeAsync()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Graph's error answer has no "data"; its message is shown.
                    response.error?.errorMessage?.let { Toast.makeText(fragment.context, it, Toast.LENGTH_LONG).show() }
                    fragment.logout()
                    // The profile may not have come yet, so no change of it would reload the screen.
                    fragment.loadLoginState()
                }
            }

            1 -> {
                try {
                    // A missing body becomes "{}". getJSONObject then throws, and the catch below
                    // runs.
                    val instaData = JSONObject(response.rawResponse ?: "{}")
                    val instaId =
                        instaData.getJSONObject("instagram_business_account").get("id")
                            .toString()
                    // Insights load alongside the profile request below; neither waits for the
                    // other.
                    fragment.fetchInsights(accessToken, instaId)
                    val request = GraphRequest.newGraphPathRequest(accessToken, instaId,
                        SocialConnectCallback(fragment, accessToken, 2)
                    )
                    val fields = Bundle()
                    fields.putString(
                        "fields",
                        "follows_count,followers_count,media_count,name,profile_picture_url"
                    )
                    request.parameters = fields
                    request.executeAsync()
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // A page with no linked Instagram business account ends as no page does.
                    Toast.makeText(fragment.context,
                        "You didn't selected instagram business account or you don't have instagram business account ",
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.logout()
                    fragment.loadLoginState()
                }
            }

            2 -> {
                try {
                    val mapper = Gson()
                    val apiResponse =
                        mapper.fromJson(response.rawResponse ?: "{}", InsightsResponse::class.java)
                    // The counts are stored on the adapter object, which is then passed to the
                    // binding as the insights source.
                    val instagramData = fragment.pagesAdapter
                    instagramData.followsCount = apiResponse.followsCount
                    instagramData.followersCount = apiResponse.followersCount
                    instagramData.mediaCount = apiResponse.mediaCount
                    instagramData.name = apiResponse.name
                    fragment.viewBinding.setInsights(instagramData)
                    // On success, this is the only place the chain hides loading.
                    fragment.hideLoading()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            else -> try {
                val mapper = Gson()
                val apiResponse: PagesResponse? =
                    mapper.fromJson(response.rawResponse, PagesResponse::class.java)
                if (apiResponse == null || apiResponse.pages == null || apiResponse.pages!!
                        .isEmpty()
                ) {
                    // With no pages, nothing is requested and the fragment is left as it is.
                    return
                }
                val pages = apiResponse.pages
                // For example, a page with id "42" gets a request to "42/insights" for the three
                // metrics below.
                for (page in pages!!) {
                    val pageId = page.id
                    val request =
                        GraphRequest.newGraphPathRequest(
                            accessToken, pageId + "/insights",
                            SocialConnectResponseHandler(
                                fragment,
                                1
                            )
                        )
                    val fields = Bundle()
                    fields.putString("metric", "impressions,reach,engagement")
                    request.parameters = fields
                    request.executeAsync()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
