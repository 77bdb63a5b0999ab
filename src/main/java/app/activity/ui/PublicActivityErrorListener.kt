package app.activity.ui

import com.solravik.me.loggedout.PublicActivityFragment
import com.solravik.me.player.OnErrorListener

/** A video of the public feed failed: the player is released, and a tap on the page starts it again. */
class PublicActivityErrorListener(private val fragment: PublicActivityFragment) : OnErrorListener {
    override fun onError() {
        fragment.mVideoView?.release()
    }
}
