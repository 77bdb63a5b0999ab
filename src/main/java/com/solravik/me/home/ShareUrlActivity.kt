/*
 * Produces a shareable link for one activity item passed in the launching intent. onCreate reads
 * the item and the user session. For a logged-in user it sends a remote distribution request whose
 * result goes to BitlyUrlCallback. A logged-out user, or a request that throws while being set up,
 * goes straight to createShareLink. createShareLink packs the item's fields into a deep-link URL
 * and asks Firebase Dynamic Links for a short link, handing the completed task to
 * CallbackDispatcher.
 */
package com.solravik.me.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.CallbackDispatcher
import app.campaign.BitlyUrlCallback
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.home.data.ActivityItem
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.prefs.UserSessionPrefs

class ShareUrlActivity : AppCompatActivity() {
    lateinit var userPref: UserSessionPrefs
    /**
     * Filled in onCreate from the "activityItem" extra and stays null if the extra is absent;
     * later reads all use safe calls, so a missing item or field becomes the text "null".
     */
    var activityItem: ActivityItem? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_share_url)
        supportActionBar?.hide()
        userPref = UserSessionPrefs.getInstance(this)
        activityItem = intent.getParcelableExtra("activityItem")
        // The !! throws NullPointerException if the login flag is null, so only true or false
        // reach the branches.
        if (userPref.isUserLoggedIn!!) {
            val header = HashMap<String, String>()
            header["user-id"] = userPref.userId.toString()
            header["authorization"] = userPref.accessToken.toString()
            val params = HashMap<String, String>()
            // toString on a null item or id yields "null", so the request is still sent with that
            // literal value.
            params["creater_user_id"] = activityItem?.userId.toString()
            params["task_id"] = activityItem?.taskId.toString()
            val apiService = RetrofitFactory.createApiService()
            try {
                // Only exceptions thrown while creating or enqueueing the call reach the catch
                // below; anything that happens after enqueue is delivered to the callback instead.
                apiService.postActivityDistributionCall(header, params)?.run {
                    enqueue(BitlyUrlCallback(this@ShareUrlActivity))
                }

            } catch (ex: Exception) {
                createShareLink()
            }

        } else {
            createShareLink()
        }
    }

    fun createShareLink() {
        val context: Context = applicationContext
        val pkgName: String = context.packageName
        val campaign = StringBuilder()
        campaign.append("https://sample.example/video?")
        campaign.append("workId=")
        // workId, videoUrl, profileUrl and the counters are appended as they are, while name and
        // videoDescription go through Uri.encode, so only those two may hold spaces, ampersands or
        // other reserved characters without breaking the query.
        campaign.append(activityItem?.workId.toString())
        campaign.append("&videoUrl=")
        campaign.append(activityItem?.videoUrl.toString())
        campaign.append("&name=")
        campaign.append(Uri.encode(activityItem?.name.toString()))
        campaign.append("&profileUrl=")
        campaign.append(activityItem?.profileUrl.toString())
        campaign.append("&totalComments=")
        campaign.append(activityItem?.totalComments.toString())
        campaign.append("&totalViews=")
        campaign.append(activityItem?.totalViews.toString())
        campaign.append("&totalLikes=")
        campaign.append(activityItem?.totalLikes.toString())
        campaign.append("&videoDescription=")
        campaign.append(Uri.encode(activityItem?.videoDescription.toString()))
        campaign.append("&bitlyUrl=")
        // joinToString separates the entries with ", "; a null item or null list appends "null".
        campaign.append(activityItem?.bitlyUrl?.joinToString())

        // thumbs
        var thumbUrl: String? = null
        // Takes the last path segment of videoUrl and splits it at dots; a null item or null
        // videoUrl makes the !! throw NullPointerException.
        val splitExt = activityItem?.videoUrl?.split("/")?.reversed()!![DEFAULT_INDEX].split(".")
        // Only a file name with exactly one dot yields a thumbnail: "clip.mp4" splits into
        // ["clip", "mp4"] and the path ends in "clip-00001.png", while "clip.v2.mp4" or "clip"
        // leave thumbUrl null.
        if (splitExt.size == 2) {
            thumbUrl = "https://sample.example/RESOURCES/sample-vod//thumbs/" + splitExt[DEFAULT_INDEX] + "-00001.png"
        }
        val deeplink: Uri = Uri.parse(campaign.toString())
        val domain = "https://links.sample.example"

        // [START create_dynamic_link]
        val builder = FirebaseDynamicLinks.getInstance().createDynamicLink().apply {
            // Set the deep Link
            setLink(deeplink)

            // Set the link domain
            setDomainUriPrefix(domain)

            // Android Params
            setAndroidParameters(DynamicLink.AndroidParameters.Builder(pkgName).setMinimumVersion(18).build())

            // iOS Params
            setIosParameters(DynamicLink.IosParameters.Builder(pkgName).setAppStoreId("YOUR_APP_STORE_ID").build())

            // UTM parameters
            val params = DynamicLink.GoogleAnalyticsParameters.Builder()
            params.setSource("Sample App")
            params.setMedium("Share")
            params.setCampaign(activityItem?.workId.toString())
            setGoogleAnalyticsParameters(params.build())

            // Social meta
            val meta = DynamicLink.SocialMetaTagParameters.Builder()
            // A null item or name renders as "null on Sample".
            meta.setTitle("${activityItem?.name} on Sample")
            // The image is set only when a thumbnail path was derived above.
            thumbUrl?.let { meta.setImageUrl(Uri.parse(it)) }
            meta.setDescription(activityItem?.videoDescription.toString())
            setSocialMetaTagParameters(meta.build())
        }
        // The short link is built asynchronously, and CallbackDispatcher receives both success and
        // failure through the task's completion listener.
        builder.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT).run {
            addOnCompleteListener(CallbackDispatcher(this@ShareUrlActivity))
        }
        // [END create_dynamic_link]
    }
}
