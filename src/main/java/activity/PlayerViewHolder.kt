/*
 * Binds a feed item whose video is played by an ExoPlayerViewHelper created on demand, exposing it
 * through the Playable contract. mediaUri, stateListener and errorListener must all be set before
 * initialize runs, or it throws. play and pause fade the thumbnail out and in over the video while
 * forwarding to the helper. A private player listener shows or hides the play button and
 * placeholder from player state and picks a resize mode from the video size. release cancels the
 * fades, detaches every listener and drops the helper, so the next initialize builds a fresh one.
 */
package activity

import timber.log.Timber

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.net.Uri
import com.solravik.me.data.remote.BackendUrl
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.solravik.me.home.data.ActivityItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import app.databinding.FeedItemBinding
import com.google.android.exoplayer2.PlaybackException
import im.ene.toro.widget.Container
import player.ExoPlayerViewHelper
import player.PlaybackInfo
import player.Playable
import java.util.Locale

class PlayerViewHolder(
    val viewBinding: FeedItemBinding
) : RecyclerView.ViewHolder(viewBinding.root), Playable {

    /**
     * On cancel, it asks the fade to jump to its end value instead of stopping partway.
     */
    private class AnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            animation.end()
        }
    }

    private var playbackHelper: ExoPlayerViewHelper? = null
    var stateListener: Playable.StateListener? = null
    var errorListener: Playable.ErrorListener? = null
    var mediaUri: Uri? = null
    var isPrepared = false

    var item: ActivityItem? = null
    private var hideAnimator: ViewPropertyAnimator? = null
    private var showAnimator: ViewPropertyAnimator? = null

    /**
     * The value is in milliseconds, as setDuration expects.
     */
    private var animationDuration: Int = 300

    private val playerListener: ExoPlayerViewHelper.EventListener = object : ExoPlayerViewHelper.EventListener {
        override fun onPlayerError(error: PlaybackException) {
            errorListener?.onError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            viewBinding.stateText.setText(
                String.format(Locale.getDefault(), "STATE: %d・PWR: %s", playbackState, playWhenReady))
            // Only playing-and-ready hides both the play button and the placeholder. Ended or
            // paused shows the button, and buffering hides it. IDLE with playWhenReady true
            // matches no branch and leaves the views as they are.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                viewBinding.playButton.setVisibility(View.GONE)
                viewBinding.placeholder.setVisibility(View.GONE)

            } else if (playbackState == Player.STATE_ENDED) {
                viewBinding.playButton.setVisibility(View.VISIBLE)
            } else if (playbackState == Player.STATE_BUFFERING) {
                viewBinding.playButton.setVisibility(View.GONE)
            } else if (!playWhenReady) {
                viewBinding.playButton.setVisibility(View.VISIBLE)
            }
        }

        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            Timber.d("width: ${width}, height: ${height}, unappliedRotationDegrees: ${unappliedRotationDegrees}, pixelWidthHeightRatio: ${pixelWidthHeightRatio}")
            // Portrait video, such as 720x1280, zooms to fill the frame. Landscape or square
            // video, such as 1280x720, uses FIT.
            if (height > width) {
                viewBinding.videoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                viewBinding.videoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    init {
        itemView.setOnClickListener(ActivityClickListener(this, 1))
        viewBinding.playButton.setOnClickListener(ActivityClickListener(this, 2))

        viewBinding.videoPlayer.visibility = View.VISIBLE
        // The built-in controller is turned off, so playback is driven only through play and
        // pause.
        viewBinding.videoPlayer.useController = false
        viewBinding.closeButton.setOnClickListener(ActivityClickListener(this, 3))
        viewBinding.actionButton.setOnClickListener(ActivityClickListener(this, 4))
    }

    // Stops the animations and releases the playback helper with its listeners.
    override fun release() {
        hideAnimator?.cancel()
        showAnimator?.cancel()
        hideAnimator = null
        showAnimator = null
        playbackHelper?.let { helper ->
            helper.removeEventListener(playerListener)
            helper.removeStateListener(stateListener)
            helper.removeErrorListener(errorListener)
            helper.release()
        }
        playbackHelper = null
    }

    // Latest playback info of the helper, or a default one when there is no helper.
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return playbackHelper?.let {
            val pi: PlaybackInfo = it.latestPlaybackInfo
            // Builds a new PlaybackInfo from the helper's resume window, position and volume.
            PlaybackInfo(pi.resumeWindow, pi.resumePosition, pi.volume)
        } ?: PlaybackInfo()
    }

    // Creates the playback helper on first use, then applies container and playback info.
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (mediaUri == null) throw IllegalStateException("mediaUri is null.")
        // Listeners are attached only when the helper is created. Later calls reuse it and only
        // reapply the container and playback info.
        if (playbackHelper == null) {
            playbackHelper = ExoPlayerViewHelper(this, Uri.parse(BackendUrl.of(mediaUri!!.toString())))
            playbackHelper!!.addEventListener(playerListener)
            // The !! calls throw if either listener is still null here.
            playbackHelper?.addStateListener(stateListener!!)
            playbackHelper?.addErrorListener(errorListener!!)
        }
        playbackHelper?.setContainer(container)
        playbackHelper?.initialize(playbackInfo)
    }

    override fun isPlaying(): Boolean {
        // Reports false when no helper exists yet.
        return playbackHelper != null && playbackHelper!!
            .isPlaying()
    }

    override fun pause() {
        // Cancelling the pending show fade first keeps two fades from running on the thumbnail at
        // once.
        showAnimator?.cancel()
        // Fading to alpha 1 brings the thumbnail back over the paused video.
        showAnimator = viewBinding.thumbnail.animate()
            .alpha(1.0f)
            .setListener(AnimatorListener())
            .setDuration(animationDuration.toLong())
        showAnimator?.start()
        playbackHelper?.pause()
    }

    // Fades out the thumbnail and starts playback.
    override fun play() {
        hideAnimator?.cancel()
        hideAnimator = viewBinding.thumbnail.animate()
            .alpha(0.0f)
            .setListener(AnimatorListener())
            .setDuration(animationDuration.toLong())
        hideAnimator?.start()
        playbackHelper?.play()
    }

    // Plays only when the visible part in the parent reaches 0.85.
    override fun wantsToPlay(): Boolean {
        // A visible fraction of 0.9 returns true, while 0.8 returns false.
        return ExoPlayerViewHelper.visibleAreaOffset(this, itemView.parent) >= 0.85
    }

    // The holder's position serves as the player order.
    override fun getPlayerOrder(): Int {
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to a
        // position.
        return adapterPosition
    }

    override fun getPlayerView(): View {
        return viewBinding.videoPlayer
    }
}
