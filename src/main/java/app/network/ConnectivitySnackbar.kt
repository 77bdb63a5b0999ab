/*
 * Shows connectivity state in a custom bottom bar by switching the background colour and message
 * of its own layout. setMessage writes into the snackbar_text view and returns the bar so calls
 * can be chained. showConnectionState picks the colour and the string resource from an integer
 * state.
 */
package app.network

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solravik.me.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.ContentViewCallback

class ConnectivitySnackbar(parent: ViewGroup, content: View, contentViewCallback: ContentViewCallback) :
    BaseTransientBottomBar<ConnectivitySnackbar>(parent, content, contentViewCallback) {

    fun setMessage(message: CharSequence): ConnectivitySnackbar {
        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        textView.text = message
        return this
    }


    /**
     * State 1 selects green with the back-online text. Any other value selects black with the
     * no-internet text, and only that branch calls show().
     */
    fun showConnectionState(state: Int) {
        if (state == 1) {
            //show colour green and show backOnline text
            view.findViewById<View>(R.id.snackbar_relativelayout)
                .setBackgroundColor(ContextCompat.getColor(context,R.color.snackBarGreen))
            setMessage(context.getString(R.string.back_online))
        } else {
            //show colour black and show noInternet text
            view.findViewById<View>(R.id.snackbar_relativelayout)
                .setBackgroundColor(ContextCompat.getColor(context,R.color.snackBarBlack));
            setMessage(context.getString(R.string.no_internet))
            show()
        }
    }

    /**
     * Both animation hooks are empty, so this callback adds no content animation when the bar
     * enters or leaves.
     */
    class ContentCallback(content: View) : ContentViewCallback {
        override fun animateContentOut(
            delay: Int,
            duration: Int
        ) {
        }

        override fun animateContentIn(
            delay: Int,
            duration: Int
        ) {
        }

    }
}
