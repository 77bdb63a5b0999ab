package app.platform

import android.view.View

/** A tap on a URL field gives it the focus, so the keyboard opens on it. */
object UrlEditClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.requestFocus()
    }
}
