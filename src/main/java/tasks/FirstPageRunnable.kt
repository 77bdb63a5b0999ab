package tasks

import com.solravik.me.loggedout.PublicActivityFragment

/** Starts the feed's video on the page shown once the first page of posts is in the pager. */
class FirstPageRunnable(private val fragment: PublicActivityFragment) : Runnable {
    override fun run() {
        fragment.startPlay(fragment.currentPosition)
    }
}
