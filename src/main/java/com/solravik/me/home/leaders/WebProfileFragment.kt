/*
 * Shows a profile in the base web view fragment. getApiPath gives the base class the path from the
 * navigation arguments, onCreate puts the argument's name in the action bar, and onAttach records
 * the screen in Firebase Analytics.
 */
package com.solravik.me.home.leaders

import android.content.Context
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.base.BaseWebViewFragment
import com.solravik.me.home.HomeActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.leaderboard.WebProfileArgs

class WebProfileFragment : BaseWebViewFragment() {


    private val args: WebProfileArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires HomeActivity as host and throws for any other activity.
        val toolbar = (requireActivity() as HomeActivity).supportActionBar
        toolbar?.title = args.name

    }

    override fun getApiPath(): String {
        return args.path
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val firebaseAnalytics =
            activity?.let { FirebaseAnalytics.getInstance(it) }
        // The safe call skips logging, and its activity!! argument, when no activity is attached.
        firebaseAnalytics?.setCurrentScreen(activity!!, "WebProfileFragment", null /* class override */)
    }

}
