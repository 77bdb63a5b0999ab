package app.campaign

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.solravik.me.R
import com.solravik.me.exo.ExoMediaSourceHelper

import app.databinding.VideoPlayerBinding

import d8.c0_2

import j6.e0_2
import j6.g0_2
import j6.n0_2

import y7.c_2
import y7.c_2.c_3

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class VideoDetailFragment : Fragment(), e0_2, com.google.android.exoplayer2.ui.a_2.d_2,
    View.OnClickListener {

    private lateinit var viewBinding: VideoPlayerBinding

    lateinit var exoMediaSourceHelper: ExoMediaSourceHelper

    private var player: n0_2? = null
    private var mediaSource: h7.h_2? = null
    private var trackSelector: c_2? = null

    private var shouldAutoPlay: Boolean = true
    private var trackSelectionParameters: c_3? = null
    private var trackGroups: h7.w_2? = null
    private var videoUrl: String? = null
    private var fullscreenListener: FullscreenListener? = null

    override fun i() {
        val player = player!!
        // Prepare the current media source again after an error or when idle
        player.V()
        if (player.z != null) {
            player.V()
            if (player.c.u.f != null || player.k() == 1) {
                player.I(player.z, false, false)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.full_screen -> {
                fullscreenListener?.let {
                    fullscreenListener?.toggleFullscreen()
                }
            }
            R.id.replay -> {
                // Both overlays are hidden, since replay can follow either the end of playback or
                // an error.
                viewBinding.replayLayout.visibility = View.GONE
                viewBinding.errorLayout.visibility = View.GONE
                shouldAutoPlay = true
                player?.g(0, 0L)
                player?.a(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_video_detail_view, container, false)

        viewBinding.playerView.setControllerVisibilityListener(this)
        viewBinding.playerView.setErrorMessageProvider(ErrorMessageProvider())
        viewBinding.playerView.requestFocus()
        viewBinding.playerView.findViewById<ImageView>(R.id.full_screen).setOnClickListener(this)

        viewBinding.playerView.setUseController(true)
        // 2 * 10000 = 20000 ms before the controller hides on its own.
        viewBinding.playerView.setControllerShowTimeoutMs(2 * 10000)
        viewBinding.playerView.setControllerHideOnTouch(true)

        // Default track selection parameters with the video size limited to 1279x719
        val defaults = AtomicReference(c_3.B).get()
        // Clone the outer map, then replace every entry with a fresh HashMap so these parameters
        // share no inner maps with the defaults.
        val selectionOverrides = defaults.z.clone()
        for (index in 0 until defaults.z.size()) {
            selectionOverrides.put(defaults.z.keyAt(index), HashMap(defaults.z.valueAt(index)))
        }
        val rendererDisabledFlags = defaults.A.clone()
        trackSelectionParameters = c_3(
            1279, 719, defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m,
            defaults.n, defaults.o, defaults.a, defaults.p, defaults.q, defaults.r, defaults.s,
            defaults.t, defaults.u, defaults.b, defaults.c, defaults.d, defaults.e, defaults.v,
            defaults.w, defaults.x, defaults.y, selectionOverrides, rendererDisabledFlags
        )
        // Reset whenever the view is created, so a new view starts playing even if a prior release
        // saved false.
        shouldAutoPlay = true
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // When c0_2.a is 23 or less, the player lives from onResume to onPause. Otherwise it lives
        // from onStart to onStop. Keep the four callbacks' conditions matched, or one path builds
        // a player that is never released.
        if (c0_2.a <= 23) {
            viewBinding.playerView?.let {
                (it.d as? a8.f_2)?.onPause()
            }
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing player is also built here whatever c0_2.a holds, so resuming never leaves the
        // view without one.
        if (c0_2.a <= 23 || player == null) {
            initializePlayer()
            viewBinding.playerView?.let {
                (it.d as? a8.f_2)?.onResume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (c0_2.a > 23) {
            initializePlayer()
            viewBinding.playerView?.let {
                (it.d as? a8.f_2)?.onResume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (c0_2.a > 23) {
            viewBinding.playerView?.let {
                (it.d as? a8.f_2)?.onPause()
            }
            releasePlayer()
        }
    }

    private fun initializePlayer() {
        if (player == null) {
            val adaptiveTrackSelectionFactory = y7.a_2.d_2()
            val renderersFactory = j6.l_2(requireContext())

            trackSelector = c_2(adaptiveTrackSelectionFactory)
            trackSelector!!.l(trackSelectionParameters!!)

            // Reset so onTracksChanged warns again for the new player's first tracks.
            trackGroups = null

            // Check the buffer durations before building the load control
            d8.a_2.d(true)
            // The constants must keep minBufferMs at least as large as both playback buffers and
            // maxBufferMs at least minBufferMs. With 1250 and 2500 below 7500, and 7500 below
            // 40000, these hold.
            j6.j_2.i(MIN_PLAYBACK_START_BUFFER, 0, "bufferForPlaybackMs", "0")
            j6.j_2.i(MIN_PLAYBACK_RESUME_BUFFER, 0, "bufferForPlaybackAfterRebufferMs", "0")
            j6.j_2.i(MIN_BUFFER_DURATION, MIN_PLAYBACK_START_BUFFER, "minBufferMs", "bufferForPlaybackMs")
            j6.j_2.i(MIN_BUFFER_DURATION, MIN_PLAYBACK_RESUME_BUFFER, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
            j6.j_2.i(MAX_BUFFER_DURATION, MIN_BUFFER_DURATION, "maxBufferMs", "minBufferMs")
            d8.a_2.d(true)

            player = j6.n_2.a(
                requireContext(), renderersFactory, trackSelector!!, j6.j_2(
                    b8.n_2(true, 65536),
                    MIN_BUFFER_DURATION,
                    MIN_BUFFER_DURATION,
                    MAX_BUFFER_DURATION,
                    MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER,
                    -1,
                    true,
                    0,
                    false
                )
            )

            // Register the player event listener
            val eventListener = PlayerEventListener()
            player!!.V()
            player!!.c.h.addIfAbsent(j6.e_2.a_2(eventListener))
            // Starts or holds playback according to the flag saved by the last release.
            player?.a(shouldAutoPlay)
            player?.let {
                val eventLogger = d8.j_2(trackSelector)
                it.V()
                it.m.a.add(eventLogger)
            }
            viewBinding.playerView?.setPlayer(player)
            viewBinding.playerView!!.setPlaybackPreparer(this)
            mediaSource = exoMediaSourceHelper.getMediaSource(videoUrl, true)
        }

        // This runs even when a player already exists, so a call on a live player only prepares
        // the current source again. With no URL argument the source may be null, and nothing is
        // prepared.
        if (mediaSource != null) {
            player!!.I(mediaSource!!, true, false)
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // Save the current selection parameters and play-when-ready state before release, so
            // the next initializePlayer restores them.
            trackSelector?.let {
                trackSelectionParameters = trackSelector!!.e.get()
            }
            player?.let {
                shouldAutoPlay = player!!.i()
                player!!.A()
            }
            player!!.J()
            player = null
            // Cleared so the next initializePlayer builds a new source from videoUrl for the new
            // player.
            mediaSource = null
            trackSelector = null
        }
    }

    // Controller visibility listener implementation
    override fun m(visibility: Int) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host doesn't implement the listener, it stays null and full-screen clicks do
            // nothing.
            fullscreenListener = context as FullscreenListener
        } catch (e: ClassCastException) {
            // The host doesn't implement FullscreenListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exoMediaSourceHelper = ExoMediaSourceHelper.getInstance(context)
        // May be null when the argument is missing.
        videoUrl = arguments?.getString("videoUrl")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.replay.setOnClickListener(this)
        viewBinding.btnRetry.setOnClickListener(this)
        viewBinding.ivCoverThumbnail.setOnClickListener(this)
    }

    private fun setKeepScreenOn(enableKeepScreenOn: Boolean) {
        // Does nothing while the fragment has no activity.
        activity?.let {
            if (enableKeepScreenOn) {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    private fun showToast(messageId: Int) {
        val message = getString(messageId)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private inner class PlayerEventListener : g0_2.a_2 {
        override fun onPlayerError(e: j6.m_2) {
            // Restart playback when an h7.b_2 is found in the source error's cause chain
            var isBehindLiveWindow = false
            val type = e.a
            if (type == 0) {
                d8.a_2.d(type == 0)
                var cause: Throwable? = e.e!! as IOException
                while (cause != null) {
                    if (cause is h7.b_2) {
                        isBehindLiveWindow = true
                        break
                    }
                    cause = cause.cause
                }
            }
            // The player still exists here, so initializePlayer skips the build and only prepares
            // the source again, with play-when-ready set.
            if (isBehindLiveWindow) {
                shouldAutoPlay = true
                initializePlayer()
            }
        }

        override fun onTracksChanged(
            trackGroups: h7.w_2,
            trackSelections: y7.h_2
        ) {
            // Warn once per new set of track groups about unsupported video or audio
            if (trackGroups !== this@VideoDetailFragment.trackGroups) {
                val mappedTrackInfo = trackSelector!!.c
                mappedTrackInfo?.let {
                    if (it.c(2) == 1) {
                        showToast(R.string.error_unsupported_video)
                    }
                    if (it.c(1) == 1) {
                        showToast(R.string.error_unsupported_audio)
                    }
                }
                this@VideoDetailFragment.trackGroups = trackGroups
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // States 2 and 4 return early: 2 keeps the progress bar shown, and 4 has already
            // hidden it. Unlisted states leave it as it is. When playWhenReady is false, only the
            // bar is hidden and the screen flag stays unchanged.
            if (playWhenReady) {
                when (playbackState) {
                    1 -> {
                        setKeepScreenOn(false)
                    }
                    2 -> {
                        setKeepScreenOn(true)
                        viewBinding.progressBar.setVisibility(View.VISIBLE)
                        return
                    }
                    3 -> {
                        setKeepScreenOn(true)
                        viewBinding.playerView.setUseController(true)
                    }
                    4 -> {
                        setKeepScreenOn(false)
                        viewBinding.playerView.setUseController(false)
                        viewBinding.progressBar.visibility = View.GONE
                        viewBinding.replayLayout.visibility = View.VISIBLE
                        return
                    }
                    else -> {
                        return
                    }
                }
            }
            viewBinding.progressBar.visibility = View.GONE
        }
    }

    private inner class ErrorMessageProvider : d8.h_2<j6.m_2> {
        override fun a(e: j6.m_2): Pair<Int, String> {
            var errorString: String = getString(R.string.error_playing)
            val type = e.a
            // Only errors of type 1 get a decoder-specific text; every other error shows the
            // generic error_playing message.
            if (type == 1) {
                d8.a_2.d(type == 1)
                val cause: Exception = e.e!! as Exception
                if (cause is a7.b_2.a_2) {
                    // Pick a more specific message for decoder failures.
                    val nestedException = cause.e
                    errorString =
                        if (nestedException == null) {
                            if (cause.cause is a7.f_2.c_2) {
                                getString(R.string.error_querying_decoders)
                            } else if (cause.b) {
                                getString(
                                    R.string.error_no_secure_decoder,
                                    cause.a
                                )
                            } else {
                                getString(
                                    R.string.error_no_decoder,
                                    cause.a
                                )
                            }
                        } else {
                            getString(
                                R.string.error_instantiating_decoder,
                                nestedException
                            )
                        }
                }
            }
            // The first value is always 0; only the text varies.
            return Pair.create(0, errorString)
        }
    }

    companion object {
        private const val MIN_BUFFER_DURATION = 7500
        private const val MAX_BUFFER_DURATION = 40000
        private const val MIN_PLAYBACK_START_BUFFER = 1250
        private const val MIN_PLAYBACK_RESUME_BUFFER = 2500
    }
}
