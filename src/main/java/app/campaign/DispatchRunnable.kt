package app.campaign

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface

import com.solravik.me.R
import com.solravik.me.home.HomeActivity
import com.solravik.me.profile.fragments.BankDetailsFragment
import com.solravik.me.profile.fragments.UserProfileFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import app.prefs.UserSessionPrefs

import audio.AudioEventListener
import bandwidth.BandwidthEstimator
import components.DeferredProvider
import components.EmptyProvider
import components.LazyProviderSet
import events.EventSubscriber
import events.PublishedEvent
import inject.ValueProvider
import perf.PrefsCache
import player.AbstractPlayer
import player.DefaultPlayer
import player.PlaybackFailure
import player.PlayerImpl
import player.PlayerInternal
import player.PlayerMessage
import player.TrackFormat
import playerutil.ListenerRegistry
import playerutil.PlayerLog
import transport.PendingEvent
import transport.PerfTransport
import video.VideoEventListener
import videosurface.VideoSurfaceView

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs one of several small actions on a captured pair of values, chosen by [kind].
 */
class DispatchRunnable private constructor(
    val kind: Int,
    val b: Any?,
    val c: Any?,
) : Runnable {

    constructor(prefs: UserSessionPrefs?, activity: HomeActivity?) : this(0, prefs, activity)

    constructor(prefs: BankDetailsFragment?, data: Uri?) : this(1, prefs, data)
    constructor(prefs: UserProfileFragment?, data: Uri?) : this(2, prefs, data)
    constructor(
        prefs: JobInfoSchedulerService?,
        jobParameters: JobParameters?
    ) : this(3, prefs, jobParameters)

    constructor(
        copyOnWriteArraySet: CopyOnWriteArrayList<*>?,
        c: AbstractPlayer.ListenerCall?
    ) : this(4, copyOnWriteArraySet, c)

    constructor(player: PlayerInternal?, message: PlayerMessage?) : this(5, player, message)
    constructor(player: AudioEventListener.Dispatcher?, message: TrackFormat?) : this(6, player, message)
    constructor(player: VideoSurfaceView?, message: SurfaceTexture?) : this(7, player, message)
    constructor(player: BandwidthEstimator.NetworkReceiver?, message: BandwidthEstimator?) : this(8, player, message)
    constructor(player: ListenerRegistry.Holder?, message: ListenerRegistry.Event?) : this(9, player, message)
    constructor(player: VideoEventListener.Dispatcher?, message: Surface?) : this(10, player, message)
    constructor(player: VideoEventListener.Dispatcher?, message: TrackFormat?) : this(11, player, message)

    constructor(holder: DeferredProvider<*>?, p: ValueProvider<*>?) : this(12, holder, p)

    constructor(holder: LazyProviderSet<*>?, p: ValueProvider<*>?) : this(13, holder, p)

    constructor(output: Map.Entry<*, *>?, event: PublishedEvent?) : this(14, output, event)
    constructor(provider: PrefsCache?, it: Context?) : this(15, provider, it)
    constructor(transportContext: PerfTransport?, i: PendingEvent?) : this(16, transportContext, i)


    /**
     * Each kind casts b and c back to the types of its constructor. A mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val prefs = b as UserSessionPrefs
                val activity = c as HomeActivity
                // A null or non-positive count removes the badge rather than showing zero.
                val count = prefs.notificationCount2?.toInt()
                if (count != null && count > 0) {
                    activity.bottomNav
                        .getOrCreateBadge(R.id.alertFragment)
                        .setNumber(count)
                } else {
                    activity.bottomNav.removeBadge(R.id.alertFragment)
                }
            }
            // The Uri must be non-null; !! throws otherwise.
            1 -> {
                (b as BankDetailsFragment).handleImageUri((c as Uri?)!!)
            }
            2 -> {
                (b as UserProfileFragment).handleImageUri((c as Uri?)!!)
            }
            // false marks the job done without asking for a reschedule.
            3 -> (b as JobInfoSchedulerService).jobFinished(
                c as JobParameters?,
                false
            )
            4 -> {
                PlayerImpl.invokeAll(b as CopyOnWriteArrayList<*>, c as AbstractPlayer.ListenerCall?)
            }
            5 -> {
                val internal = b as PlayerInternal
                val message = c as PlayerMessage?
                try {
                    internal.deliverMessage(message)
                } catch (e: PlaybackFailure) {
                    PlayerLog.error(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // Rethrown unchecked after logging so the failure reaches the thread running
                    // this.
                    throw RuntimeException(e)
                }
            }
            6 -> {
                (b as AudioEventListener.Dispatcher).listener.onInputFormatChanged(c as TrackFormat?)
            }
            // The new texture and surface are installed and given to the player before the old
            // ones are released.
            7 -> {
                val view = b as VideoSurfaceView
                val texture = c as SurfaceTexture
                val oldTexture = view.surfaceTexture
                val oldSurface = view.surface
                view.surfaceTexture = texture
                val surface = Surface(texture)
                view.surface = surface
                val component = view.videoComponent
                if (component != null) {
                    (component as DefaultPlayer).setVideoSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            8 -> {
                (b as BandwidthEstimator.NetworkReceiver).update(c as BandwidthEstimator?)
            }
            9 -> {
                val holder = b as ListenerRegistry.Holder
                val event = c as ListenerRegistry.Event?
                if (!holder.released) {
                    event!!.invoke(holder.listener)
                }
            }
            10 -> {
                (b as VideoEventListener.Dispatcher).listener.onFirstFrameRendered(c as Surface?)
            }
            11 -> {
                (b as VideoEventListener.Dispatcher).listener.onInputFormatChanged(c as TrackFormat?)
            }
            12 -> {
                val holder = b as DeferredProvider<Any?>
                val provider = c as ValueProvider<Any?>
                // The delegate starts as EmptyProvider.instance, so any other value means
                // provide() already ran.
                if (holder.delegate !== EmptyProvider.instance) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared under the lock together with setting
                // the delegate, then invoked outside it.
                val handler = synchronized(holder) {
                    val pending = holder.handler
                    holder.handler = null
                    holder.delegate = provider
                    pending
                }
                handler!!.handle(provider)
            }
            13 -> {
                val set = b as LazyProviderSet<Any?>
                val provider = c as ValueProvider<Any?>
                // Until values exist, providers are queued. Afterwards each provider's value is
                // added at once; both paths hold the set's lock.
                synchronized(set) {
                    val values = set.values
                    if (values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        values.add(provider.get())
                    }
                }
            }
            14 -> {
                ((b as Map.Entry<*, *>).key as EventSubscriber).handle(c as PublishedEvent?)
            }
            15 -> {
                val cache = b as PrefsCache
                val context = c as Context?
                if (cache.sharedPreferences == null && context != null) {
                    cache.sharedPreferences =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            else -> {
                // Every kind not matched above, including 16, is handled as a transport dispatch.
                val transport = b as PerfTransport
                val event = c as PendingEvent
                transport.dispatch(event.payload, event.state)
            }

        }

    }
}
