/*
 * Plays one video, named by the "videoUrl" fragment argument, through an ExoPlayer attached to a
 * data-bound player view. initializePlayer builds the player and releasePlayer tears it down. On
 * API levels above 23 this happens in onStart and onStop, and at 23 or below in onResume and
 * onPause. releasePlayer saves the track selection parameters and the play-when-ready flag, so the
 * next build starts with them. Two inner classes react to the player: one drives the spinner,
 * replay overlay, controller and keep-screen-on flag from state changes and rebuilds after a
 * behind-live-window error, and the other turns playback errors into text for the view.
 */
package app.campaign

import com.solravik.me.data.remote.BackendUrl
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
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper

import app.databinding.VideoPlayerBinding

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class VideoDetailFragment : Fragment(), PlayerControlView.VisibilityListener,
    View.OnClickListener {

    /**
     * Assigned in onCreateView. Every later lifecycle callback reads it, so any earlier access
     * throws.
     */
    private lateinit var viewBinding: VideoPlayerBinding

    /**
     * Assigned in onCreate, which runs before onStart and onResume, so it is set by the time
     * initializePlayer asks it for a media source.
     */
    lateinit var exoMediaSourceHelper: ExoMediaSourceHelper

    private var player: ExoPlayer? = null
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Carried across a release and rebuild: releasePlayer copies the player's play-when-ready flag
     * here, and initializePlayer applies it to the new player.
     */
    private var shouldAutoPlay: Boolean = true
    private var trackSelectionParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Last Tracks instance seen by onTracksChanged. It is reset to null on each build so the
     * unsupported-track warnings can show again for a new player.
     */
    private var trackGroups: Tracks? = null
    private var videoUrl: String? = null
    /**
     * Stays null when the host activity does not implement FullscreenListener, and then the
     * fullscreen button does nothing.
     */
    private var fullscreenListener: FullscreenListener? = null

    /**
     * Needs a built player: the non-null assertion throws when this is called between
     * releasePlayer and the next initializePlayer.
     */
    fun preparePlayback() {
        val player = player!!
        // Prepare the current media source again after an error or when idle
        if (player.playerError != null || player.playbackState == Player.STATE_IDLE) {
            player.prepare()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.full_screen -> {
                fullscreenListener?.let {
                    fullscreenListener?.toggleFullscreen()
                }
            }
            // Hides both overlays and restarts from position 0 of the first window. Once the
            // player is ready again, state 3 in onPlayerStateChanged turns the controller back on
            // after state 4 turned it off.
            R.id.replay -> {
                viewBinding.replayLayout.visibility = View.GONE
                viewBinding.errorLayout.visibility = View.GONE
                shouldAutoPlay = true
                player?.seekTo(0, 0L)
                player?.playWhenReady = true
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
        // 2 * 10000 = 20000 ms, so the controller hides itself after 20 seconds without
        // interaction.
        viewBinding.playerView.setControllerShowTimeoutMs(2 * 10000)
        viewBinding.playerView.setControllerHideOnTouch(true)

        // Default track selection parameters with the video size limited to 1279x719
        val defaults = DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT
        trackSelectionParameters = defaults.buildUpon().setMaxVideoSize(1279, 719).build()
        shouldAutoPlay = true
        return viewBinding.root
    }

    override fun onPause() {
        super.onPause()
        // At API 23 and below the player lives from onResume to onPause. Above that, onStart and
        // onStop handle it instead.
        if (Util.SDK_INT <= 23) {
            viewBinding.playerView?.let {
                it.onPause()
            }
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Above API 23, onStart has normally built the player already, so this only builds when
        // none exists.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
            viewBinding.playerView?.let {
                it.onResume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
            viewBinding.playerView?.let {
                it.onResume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            viewBinding.playerView?.let {
                it.onPause()
            }
            releasePlayer()
        }
    }

    private fun initializePlayer() {
        // When a player already exists, the method only sets the media source again and prepares
        // it. The error listener relies on this path to restart playback without building a new
        // player.
        if (player == null) {
            val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
            val renderersFactory = DefaultRenderersFactory(requireContext())

            trackSelector = DefaultTrackSelector(requireContext(), adaptiveTrackSelectionFactory)
            // Uses the parameters saved by the last releasePlayer, or on the first build those set
            // in onCreateView.
            trackSelector!!.setParameters(trackSelectionParameters!!)

            trackGroups = null

            // The load control checks the buffer durations as it is built: minBufferMs must be at
            // least as large as both playback buffers and maxBufferMs at least minBufferMs. With
            // 1250 and 2500 below 7500, and 7500 below 40000, these hold.
            val loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 65536))
                .setBufferDurationsMs(MIN_BUFFER_DURATION, MAX_BUFFER_DURATION, MIN_PLAYBACK_START_BUFFER, MIN_PLAYBACK_RESUME_BUFFER)
                .build()

            // The track selector must be created before this point, because the player is built
            // around it and onTracksChanged later reads its mapped track info.
            player = ExoPlayer.Builder(requireContext(), renderersFactory)
                .setTrackSelector(trackSelector!!)
                .setLoadControl(loadControl)
                .build()

            // Register the player event listener
            val eventListener = PlayerEventListener()
            player!!.addListener(eventListener)
            player?.playWhenReady = shouldAutoPlay
            player?.let {
                val eventLogger = EventLogger()
                it.addAnalyticsListener(eventLogger)
            }
            viewBinding.playerView?.setPlayer(player)
            // The media source is fetched only when the player is built. Later calls reuse it
            // until releasePlayer clears it.
            mediaSource = exoMediaSourceHelper.getMediaSource(videoUrl?.let { BackendUrl.of(it) }, true)
        }

        if (mediaSource != null) {
            // Passing true resets the position, so each call, including the restart after a
            // behind-live-window error, starts from the default position.
            player!!.setMediaSource(mediaSource!!, true)
            player!!.prepare()
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            trackSelector?.let {
                // Saves the selector's current parameters so the next initializePlayer applies
                // them again.
                trackSelectionParameters = trackSelector!!.parameters
            }
            player?.let {
                // The flag is read before stop so a rebuilt player resumes or stays paused as this
                // one was.
                shouldAutoPlay = player!!.playWhenReady
                player!!.stop()
            }
            player!!.release()
            // Clearing all three fields makes the next initializePlayer pass its null check and
            // build a fresh player, selector and media source.
            player = null
            mediaSource = null
            trackSelector = null
        }
    }

    // Controller visibility listener implementation
    override fun onVisibilityChange(visibility: Int) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails the exception is swallowed and the listener stays null.
            fullscreenListener = context as FullscreenListener
        } catch (e: ClassCastException) {
            // The host doesn't implement FullscreenListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exoMediaSourceHelper = ExoMediaSourceHelper.getInstance(context)
        videoUrl = arguments?.getString("videoUrl")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.replay.setOnClickListener(this)
        viewBinding.btnRetry.setOnClickListener(this)
        viewBinding.ivCoverThumbnail.setOnClickListener(this)
    }

    /**
     * Does nothing while the fragment has no activity. Otherwise it sets or clears the window flag
     * that keeps the screen awake.
     */
    private fun setKeepScreenOn(enableKeepScreenOn: Boolean) {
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

    /**
     * Registered on each player that initializePlayer builds, so it reacts only to the current
     * player's events.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onPlayerError(e: PlaybackException) {
            // Restart playback when an h7.b_2 is found in the source error's cause chain
            var isBehindLiveWindow = false
            // Any exception that is not an ExoPlaybackException gives a null type, and the cause
            // chain is not walked.
            val type = (e as? ExoPlaybackException)?.type
            if (type == 0) {
                var cause: Throwable? = e.cause as IOException
                // Follows causes to the end of the chain, so a BehindLiveWindowException wrapped
                // at any depth is found.
                while (cause != null) {
                    if (cause is BehindLiveWindowException) {
                        isBehindLiveWindow = true
                        break
                    }
                    cause = cause.cause
                }
            }
            if (isBehindLiveWindow) {
                shouldAutoPlay = true
                // The player is still set here, so initializePlayer sets the same media source
                // again with a reset position and prepares it.
                initializePlayer()
            }
        }

        override fun onTracksChanged(
            trackGroups: Tracks
        ) {
            // Warn once per new set of track groups about unsupported video or audio
            if (trackGroups !== this@VideoDetailFragment.trackGroups) {
                val mappedTrackInfo = trackSelector!!.currentMappedTrackInfo
                mappedTrackInfo?.let {
                    // A support level of 1 from getTypeSupport for a track type triggers its
                    // toast. Video and audio are checked on their own, so both toasts can show.
                    if (it.getTypeSupport(C.TRACK_TYPE_VIDEO) == 1) {
                        showToast(R.string.error_unsupported_video)
                    }
                    if (it.getTypeSupport(C.TRACK_TYPE_AUDIO) == 1) {
                        showToast(R.string.error_unsupported_audio)
                    }
                }
                this@VideoDetailFragment.trackGroups = trackGroups
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // When playWhenReady is false, control skips to the end and hides the spinner whatever
            // the state.
            if (playWhenReady) {
                when (playbackState) {
                    // States 1 and 3 fall through to the final line and hide the spinner. State 2
                    // shows it and returns early.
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
                    // State 4 turns off the controller, clears the keep-awake flag and shows the
                    // replay overlay, which the replay button hides again.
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

    private inner class ErrorMessageProvider : com.google.android.exoplayer2.util.ErrorMessageProvider<PlaybackException> {
        /**
         * Falls back to the generic error_playing text unless the type is 1 and the cause is a
         * DecoderInitializationException.
         */
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            var errorString: String = getString(R.string.error_playing)
            val type = (e as? ExoPlaybackException)?.type
            if (type == 1) {
                val cause: Exception = e.cause as Exception
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // Pick a more specific message for decoder failures.
                    val nestedException = cause.codecInfo?.name
                    // A known codec name selects the instantiation message with that name. Without
                    // a name, a DecoderQueryException cause selects the query message, and
                    // otherwise a required secure decoder selects the secure-decoder message for
                    // the MIME type, else the no-decoder message.
                    errorString =
                        if (nestedException == null) {
                            if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                                getString(R.string.error_querying_decoders)
                            } else if (cause.secureDecoderRequired) {
                                getString(
                                    R.string.error_no_secure_decoder,
                                    cause.mimeType
                                )
                            } else {
                                getString(
                                    R.string.error_no_decoder,
                                    cause.mimeType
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
            // The player view receives the pair with 0 as its first value and the chosen text as
            // its second.
            return Pair.create(0, errorString)
        }
    }

    companion object {
        /**
         * Values in milliseconds for setBufferDurationsMs: 7.5 s minimum buffer, 40 s maximum,
         * 1.25 s to start playback and 2.5 s to resume after a rebuffer.
         */
        private const val MIN_BUFFER_DURATION = 7500
        private const val MAX_BUFFER_DURATION = 40000
        private const val MIN_PLAYBACK_START_BUFFER = 1250
        private const val MIN_PLAYBACK_RESUME_BUFFER = 2500
    }
}
