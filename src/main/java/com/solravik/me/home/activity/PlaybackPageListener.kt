package com.solravik.me.home.activity

import activity.ActivityAdapter
import activity.ActivityItemClickHandler
import im.ene.toro.widget.Container
import app.home.mapper.NetworkStateSelectors
import java.util.concurrent.TimeUnit

class PlaybackPageListener(val adapter: ActivityAdapter, val fragment: ActivityFragment) : ActivityAdapter.Listener() {
    override fun onRetry(player: td.d_2) {
        // The target is the item after the position reported by player.e().
        val position = player.e() + 1
        val container: Container = fragment.viewBinding.recyclerView
            ?: throw NullPointerException("The item is null")
        val unit = TimeUnit.MILLISECONDS
        val scheduler: zd.d_2 = me.a_2.a ?: throw NullPointerException("scheduler is null")
        val observer = ge.b_2(ActivityItemClickHandler(position, 0), ee.a_2.c, ee.a_2.a, ee.a_2.b)
        // emit the container once after 250 ms
        try {
            val mapObserver = he.b_2(observer, NetworkStateSelectors)
            val delayObserver = he.a_2(ke.a_2(mapObserver), 250L, unit, scheduler.a(), false)
            val source = he.c_2(delayObserver, container)
            delayObserver.c(source)
            source.run()
        } catch (error: NullPointerException) {
            // A NullPointerException is rethrown unchanged. Any other Throwable is wrapped below
            // as a NullPointerException with the original error as its cause.
            throw error
        } catch (error: Throwable) {
            e.o_2.c(error)
            le.a_2.b(error)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(error)
            throw npe
        }
    }
}
