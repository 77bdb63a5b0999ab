/*
 * Renders a network state as a list row. create inflates the row, and bindState shows or hides the
 * progress bar, retry button and error text from the state's status and message. toVisibility maps
 * each flag to VISIBLE or GONE.
 */
package app.campaign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.RetryClickListener
import app.home.state.NetworkState
import app.home.state.Status
import com.solravik.me.R

/**
 * A View Holder that shows a progress bar, a retry button and an error message
 * for a network state.
 */
class NetworkStateViewHolder(view: View, val retryCallback: () -> Unit) : RecyclerView.ViewHolder(view) {
    private val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
    private val retry = view.findViewById<Button>(R.id.retry_button)
            .also {
                // Clicks are handed to a RetryClickListener built with this holder, not to
                // retryCallback directly.
                it.setOnClickListener(RetryClickListener(this))
            }
    private val errorMsg = view.findViewById<TextView>(R.id.error_msg)

    fun bindState(state: NetworkState?) {
        // A null state hides all three views, because each check then fails; a RUNNING state that
        // carries a message shows both the spinner and the text.
        progressBar.visibility = toVisibility(state?.status == Status.RUNNING)
        retry.visibility = toVisibility(state?.status == Status.FAILED)
        errorMsg.visibility = toVisibility(state?.msg != null)
        errorMsg.text = state?.msg
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.network_state_item, parent, false)
            return NetworkStateViewHolder(view, retryCallback)
        }

    }
}

fun toVisibility(constraint: Boolean): Int {
    return when {
        constraint -> View.VISIBLE
        else -> View.GONE
    }
}
