package app.platform

import com.solravik.me.home.data.PlatformItem

/** Told that the work URL typed on a platform's row is to be submitted. */
interface OnUrlSubmitListener {
    fun onUrlSubmit(position: Int, platformItem: PlatformItem)
}
