package app.network

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solravik.me.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import d0.a_2
import ka.e_2

class ConnectivitySnackbar(parent: ViewGroup, content: View, contentViewCallback: e_2) :
    BaseTransientBottomBar<ConnectivitySnackbar>(parent.context, parent, content, contentViewCallback) {

    fun setMessage(message: CharSequence): ConnectivitySnackbar {
        // Looks up snackbar_text on every call, so the content layout must contain that id;
        // returns this so calls can chain.
        val textView = c.findViewById<TextView>(R.id.snackbar_text)
        textView.text = message
        return this
    }


    /**
     * Only 1 means back online; any other value shows the offline state.
     */
    fun showConnectionState(state: Int) {
        if (state == 1) {
            //show colour green and show backOnline text
            c.findViewById<View>(R.id.snackbar_relativelayout)
                .setBackgroundColor(a_2.b(b,R.color.snackBarGreen))
            setMessage(b.getString(R.string.back_online))
        } else {
            //show colour black and show noInternet text
            c.findViewById<View>(R.id.snackbar_relativelayout)
                .setBackgroundColor(a_2.b(b,R.color.snackBarBlack));
            setMessage(b.getString(R.string.no_internet))
            // Only the offline branch calls h().
            h()
        }
    }

    /**
     * Both overrides are empty, and the content view argument is not used.
     */
    class ContentCallback(content: View) : e_2 {
        override fun b(
            delay: Int,
            duration: Int
        ) {
        }

        override fun a(
            delay: Int,
            duration: Int
        ) {
        }

    }
}
