/*
 * Responds when the adapter reports a retry for a player by scheduling work for the following list
 * position. After a 250 ms delay on the computation scheduler, the list container is mapped
 * through NetworkStateSelectors and delivered to an ActivityItemClickHandler built for that
 * position.
 */
package com.solravik.me.home.activity

import activity.ActivityAdapter
import activity.ActivityItemClickHandler
import im.ene.toro.widget.Container
import app.home.mapper.NetworkStateSelectors
import io.reactivex.Observable
import io.reactivex.exceptions.Exceptions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import player.Playable

class PlaybackPageListener(val adapter: ActivityAdapter, val fragment: ActivityFragment) : ActivityAdapter.Listener() {
    override fun onRetry(player: Playable) {
        // The target is the item after the position reported by player.getPlayerOrder().
        val position = player.getPlayerOrder() + 1
        val container: Container = fragment.viewBinding.recyclerView
            ?: throw NullPointerException("The item is null")
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        val observer = ActivityItemClickHandler(position, 0)
        // emit the container once after 250 ms
        try {
            // The delay moves the emission off the caller's thread, so only errors thrown
            // synchronously during subscribe reach the catch blocks.
            Observable.just(container).delay(250L, unit, scheduler).map(NetworkStateSelectors).subscribe(observer)
        } catch (error: NullPointerException) {
            throw error
        } catch (error: Throwable) {
            // Fatal errors are rethrown as they are; any other error is reported to RxJavaPlugins
            // and then rethrown as the cause of a NullPointerException, so callers only ever see
            // NullPointerException.
            Exceptions.throwIfFatal(error)
            RxJavaPlugins.onError(error)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(error)
            throw npe
        }
    }
}
