package app.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import logging.Logger
import app.login.LogoutFragment
import com.solravik.me.home.HomeActivity
import com.solravik.me.loggedout.PublicHomeActivity
import com.solravik.me.login.LoginActivity
import java.net.URL

abstract class BaseFragment : Fragment() {

    /**
     * Shown through childFragmentManager, so the dialog is tied to this fragment.
     */
    fun handleSessionExpire(message: String) {
        LogoutFragment(message).show(childFragmentManager, "LogoutFragment")
    }

    /**
     * Navigate to the provided NavDirections with handling multiple navigation attempts
     * @param navController: Pass the Activity's current NavController
     * @param navDirections: the directions to navigate with
     */
    fun navigate(
        navController: NavController,
        navDirections: NavDirections
    ) {
        // An IllegalArgumentException, as after a repeated tap, is logged instead of crashing.
        try {
            navController.navigate(
                navDirections.actionId,
                navDirections.arguments,
                null,
                null
            )
        } catch (e: IllegalArgumentException) {
            Logger.e(e, "Multiple navigation attempts handled.")
        }
    }

    /**
     * Navigate to the provided NavDirections with handling multiple navigation attempts
     * and shared element transition.
     * @param navController: Pass the Activity's current NavController
     * @param navDirections: the directions to navigate with
     * @param navigatorExtras : NavigatorExtras
     */
    fun navigate(
        navController: NavController,
        navDirections: NavDirections,
        navigatorExtras: Navigator.Extras
    ) {
        try {
            navController.navigate(
                navDirections.actionId,
                navDirections.arguments,
                null,
                navigatorExtras
            )
        } catch (e: IllegalArgumentException) {
            Logger.e(e, "Multiple navigation attempts handled.")
        }
    }

    /**
     *
     * @param navController: Pass the Activity's current NavController
     * @param destination : pass the to be navigated Fragment id
     * @param args : optional arguments for the destination
     */
    fun navigate(navController: NavController, destination: Int, args: Bundle? = null) {
        try {
            navController.navigate(
                destination,
                args,
                null,
                null
            )
        } catch (e: IllegalArgumentException) {
            Logger.e(e, "Multiple navigation attempts handled.")
        }
    }

    /**
     * Only the first matching host activity is used; any other host shows nothing. Login and Home
     * block touches, while PublicHome only shows the indicator.
     */
    fun showLoading() {
        val mLoginActivity = activity as? LoginActivity
        if (mLoginActivity != null) {
            mLoginActivity.loading.visibility = View.VISIBLE
            mLoginActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            return
        }
        // A screen restored with the home is created before the home has found its loading view.
        if ((activity as? HomeActivity)?.isLoadingReady == false) return
        val mHomeActivity = activity as? HomeActivity
        if (mHomeActivity != null) {
            mHomeActivity.centerLoading.visibility = View.VISIBLE
            mHomeActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            return
        }
        val mPublicHomeActivity = activity as? PublicHomeActivity
        if (mPublicHomeActivity != null) {
            mPublicHomeActivity.viewBinding.centerLoading.visibility = View.VISIBLE
            return
        }
    }


    /**
     * Must undo showLoading for the same host so that touches are not left blocked.
     */
    fun hideLoading() {
        val mLoginActivity = activity as? LoginActivity
        if (mLoginActivity != null) {
            mLoginActivity.loading.visibility = View.GONE
            mLoginActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }
        if ((activity as? HomeActivity)?.isLoadingReady == false) return
        val mHomeActivity = activity as? HomeActivity
        if (mHomeActivity != null) {
            mHomeActivity.hideCenterLoading()
            return
        }
        val mPublicHomeActivity = activity as? PublicHomeActivity
        if (mPublicHomeActivity != null) {
            mPublicHomeActivity.viewBinding.centerLoading.visibility = View.GONE
            return
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hides loading so the window is touchable again. The callback disables itself before
        // onBackPressed, so the dispatcher passes the press on instead of calling it again.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            hideLoading()
            isEnabled = false
            requireActivity().onBackPressed()
        }
    }

    fun checkForValidUrl(url: String, hostname: String): Boolean {
        return try {
            var desiredHost = url
            // Without a scheme, the host is what comes before the path, query or fragment.
            desiredHost = desiredHost.substringBefore('/').substringBefore('?').substringBefore('#')
            if (url.contains("http://") || url.contains("https://")) {
                val mURL = URL(url)
                println("host = " + mURL.host)
                desiredHost = mURL.host
            }
            // A host is also taken without its top-level domain, so www.instagram.com is an
            // "instagram" host.
            listOf(desiredHost, desiredHost.substringBeforeLast('.')).any {
                it.equals(hostname, ignoreCase = true) || it.endsWith(".$hostname", ignoreCase = true)
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Removing first avoids a double registration, and the exception LiveData throws when one
     * observer is added with a different owner.
     */
    fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<in T>) {
        removeObserver(observer)
        observe(owner, observer)
    }

    @JvmName("reObserveLiveData")
    fun <T> reObserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = liveData.reObserve(owner, observer)
}
