package com.solravik.me.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.fragment.app.l0_2
import app.callbacks.CallbackDispatcher
import app.campaign.BitlyUrlCallback
import com.solravik.me.R
import com.solravik.me.data.remote.RetrofitFactory
import com.solravik.me.home.data.ActivityItem
import f.i_2
import mb.a_2
import nb.f_2
import app.prefs.UserSessionPrefs

class ShareUrlActivity : i_2() {
    lateinit var userPref: UserSessionPrefs
    var activityItem: ActivityItem? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_share_url)
        u()?.f()
        userPref = UserSessionPrefs.getInstance(this)
        activityItem = intent.getParcelableExtra("activityItem")
        // The !! throws a NullPointerException if isUserLoggedIn() returns null instead of
        // treating it as logged out.
        if (userPref.isUserLoggedIn()!!) {
            val header = HashMap<String, String>()
            header["user-id"] = userPref.getUserId().toString()
            header["authorization"] = userPref.getAccessToken().toString()
            val params = HashMap<String, String>()
            // With no "activityItem" extra, these become the literal string "null" rather than
            // being left out.
            params["creater_user_id"] = activityItem?.userId.toString()
            params["task_id"] = activityItem?.taskId.toString()
            val apiService = RetrofitFactory.createApiService()
            try {
                apiService.postActivityDistributionCall(header, params)?.run {
                    t(BitlyUrlCallback(this@ShareUrlActivity))
                }

            } catch (ex: Exception) {
                // If the distribution call throws, the share link is built locally instead, the
                // same path used when no user is logged in.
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
        campaign.append(activityItem?.workId.toString())
        campaign.append("&videoUrl=")
        campaign.append(activityItem?.videoUrl.toString())
        campaign.append("&name=")
        campaign.append(activityItem?.name.toString())
        campaign.append("&profileUrl=")
        campaign.append(activityItem?.profileUrl.toString())
        campaign.append("&totalComments=")
        campaign.append(activityItem?.totalComments.toString())
        campaign.append("&totalViews=")
        campaign.append(activityItem?.totalViews.toString())
        campaign.append("&totalLikes=")
        campaign.append(activityItem?.totalLikes.toString())
        campaign.append("&videoDescription=")
        campaign.append(activityItem?.videoDescription.toString())
        campaign.append("&bitlyUrl=")
        // A null bitlyUrl list appends the text "null".
        campaign.append(activityItem?.bitlyUrl?.joinToString())

        // thumbs
        var thumbUrl: String? = null
        // The !! throws if activityItem or its videoUrl is null. Example: ".../abc.mp4" gives
        // ["abc", "mp4"], so the thumbnail becomes ".../thumbs/abc-00001.png". A last segment with
        // no dot or several dots yields no thumbnail.
        val splitExt = activityItem?.videoUrl?.split("/")?.reversed()!![DEFAULT_INDEX].split(".")
        if (splitExt.size == 2) {
            thumbUrl = "https://sample.example/RESOURCES/sample-vod//thumbs/" + splitExt[DEFAULT_INDEX] + "-00001.png"
        }
        val deeplink: Uri = Uri.parse(campaign.toString())
        // This domain matches neither pattern below, so only "domainUriPrefix" is set and "domain"
        // is not.
        val domain = "https://links.sample.example"

        // [START create_dynamic_link]
        val builder: l0_2 = a_2.c().a().apply {
            // Set the deep Link
            (d as Bundle).putParcelable("link", deeplink)

            // Set the link domain
            if (domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$".toRegex()) || domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$".toRegex())) {
                (c as Bundle).putString("domain", domain.replace("https://", ""))
            }
            (c as Bundle).putString("domainUriPrefix", domain)

            // Android Params
            val andParams = Bundle()
            andParams.putString("apn", pkgName)
            andParams.putInt("amv", 18)
            (d as Bundle).putAll(andParams)

            // iOS Params
            val iosParams = Bundle()
            iosParams.putString("ibi", pkgName)
            iosParams.putString("isi", "YOUR_APP_STORE_ID")
            (d as Bundle).putAll(iosParams)

            // UTM parameters
            val params = Bundle()
            params.putString("utm_source", "Sample App")
            params.putString("utm_medium", "Share")
            params.putString("utm_campaign", activityItem?.workId.toString())
            (d as Bundle).putAll(params)

            // Social meta
            val meta = Bundle()
            meta.putString("st", "${activityItem?.name} on Sample")
            // The image is only added when a thumbnail URL was derived above.
            thumbUrl?.let { meta.putParcelable("si", Uri.parse(it)) }
            meta.putString("sd", activityItem?.videoDescription.toString())
            (d as Bundle).putAll(meta)
            u()
            (c as Bundle).putInt("suffix", 4)
        }
        val links = builder.b as f_2
        val linkParams = builder.c as Bundle
        val dynamicLink = linkParams.getParcelable<Uri>("dynamicLink")
        // Because domainUriPrefix is always set above, this check passes on this path.
        if (TextUtils.isEmpty(linkParams.getString("domainUriPrefix")) && dynamicLink == null) {
            throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
        }
        links.a.b(1, f_2.c_2(linkParams)).run {
            // The built link is handed back through CallbackDispatcher, not returned from this
            // method.
            b(CallbackDispatcher(this@ShareUrlActivity))
        }
        // [END create_dynamic_link]
    }
}
