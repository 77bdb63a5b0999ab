package app.base

import android.view.View
import app.campaign.NetworkStateViewHolder

/** The retry button of a list's network-state row: runs the list's retry. */
class RetryClickListener(private val holder: NetworkStateViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.retryCallback()
    }
}
