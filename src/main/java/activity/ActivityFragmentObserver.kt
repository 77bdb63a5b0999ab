/*
 * Reacts to the ActivityFragment's LiveData, with type naming the stream it watches: 0 for delete
 * or load results, 1 for network state driving the loading indicator, anything else for a
 * session-expiry message. Each value is cast to that stream's type, so attaching it to the wrong
 * LiveData throws ClassCastException.
 */
package activity

import android.widget.Toast
import androidx.lifecycle.Observer
import com.solravik.me.R
import com.solravik.me.home.activity.ActivityFragment
import app.home.state.NetworkState
import app.home.state.ServiceResult
import timber.log.Timber

class ActivityFragmentObserver(fragment: ActivityFragment, type: Int) : Observer<Any?> {

   private val type: Int = type
   private val fragment: ActivityFragment = fragment

   override fun onChanged(t: Any?) {
      when (type) {
         0 -> {
            val result = t as ServiceResult?
            if (result != null) {
               val error = result.error
               if (error != null) {
                  // An Int error is taken as a string resource id through Toast's resource
                  // overload; anything else is shown as text.
                  Timber.e("showError %s", error.toString())
                  (if (error is Int) Toast.makeText(fragment.context, error, Toast.LENGTH_SHORT)
                  else Toast.makeText(fragment.context, error.toString(), Toast.LENGTH_SHORT)).show()
               }
               if (result.success is Int) {
                  Toast.makeText(fragment.context, fragment.getString(R.string.delete_work_success), Toast.LENGTH_LONG).show()
                  // Resetting page to 1 before the refresh lets AdapterObserver count pages again
                  // from the start.
                  fragment.page = 1
                  fragment.viewModel.repoResult.value?.refresh?.invoke()
               }
               fragment.hideLoading()
            }
         }
         1 -> {
            val state = t as NetworkState?
            if (state == NetworkState.running) {
               fragment.showLoading()
            } else {
               fragment.hideLoading()
            }
         }
         else -> {
            val message = t as String?
            if (message != null) {
               fragment.handleSessionExpire(message)
            }
         }
      }
   }
}
