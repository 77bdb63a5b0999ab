/*
 * List item view that inflates its layout, keeps its child views in public fields for callers to
 * fill, and acts as a player control component. attach stores a ControlWrapper; after that, a
 * short tap recognized in onTouchEvent goes through performClick to the click listener and toggles
 * between pause and start. onPlayStateChanged swaps the thumbnail and play button as playback
 * moves through idle, playing and paused, and on error calls the registered OnErrorListener before
 * showing a toast. The three constructors repeat the same setup, so creating the view from code or
 * XML behaves alike.
 */
package com.solravik.me.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solravik.me.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent as ControlComponent
import logging.Logger
import kotlin.math.abs

class ActivityView : FrameLayout, ControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    private var mPlayBtn: ImageView? = null
    /**
     * Touch-down coordinates in view pixels, compared with the lift-off point to tell a tap from a
     * drag.
     */
    private var mStartX = 0
    private var mStartY = 0
    var thumb: ImageView? = null
    var tvComment: TextView? = null
    var tvLike: TextView? = null
    var tvShare: View? = null
    var userIcon: ImageView? = null
    var tvDesc: TextView? = null
    var userName:TextView? =null
    /**
     * Device-scaled distance a finger may move and still count as a tap; it is read in every
     * constructor.
     */
    private var mScaledTouchSlop = 0
    private var onErrorListener: OnErrorListener? = null

    constructor(context: Context) : super(context) {
        // Inflating with attachToRoot true makes the layout's children descendants of this view,
        // so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_activity_view, this, true)
        thumb = findViewById(R.id.ivThumb)
        mPlayBtn = findViewById(R.id.playButton)
        tvComment = findViewById(R.id.tvComment)
        tvLike = findViewById(R.id.tvLike)
        tvShare = findViewById(R.id.tvShare)
        userIcon = findViewById(R.id.icProfilePhoto)
        tvDesc = findViewById(R.id.tvDesc)
        userName = findViewById(R.id.tvName)
        // performClick in onTouchEvent reaches this listener, so a tap toggles playback.
        setOnClickListener { togglePlayOnClick() }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_activity_view, this, true)
        thumb = findViewById(R.id.ivThumb)
        mPlayBtn = findViewById(R.id.playButton)
        tvComment = findViewById(R.id.tvComment)
        tvLike = findViewById(R.id.tvLike)
        tvShare = findViewById(R.id.tvShare)
        userIcon = findViewById(R.id.icProfilePhoto)
        tvDesc = findViewById(R.id.tvDesc)
        userName = findViewById(R.id.tvName)
        setOnClickListener { togglePlayOnClick() }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_activity_view, this, true)
        thumb = findViewById(R.id.ivThumb)
        mPlayBtn = findViewById(R.id.playButton)
        tvComment = findViewById(R.id.tvComment)
        tvLike = findViewById(R.id.tvLike)
        tvShare = findViewById(R.id.tvShare)
        userIcon = findViewById(R.id.icProfilePhoto)
        tvDesc = findViewById(R.id.tvDesc)
        userName = findViewById(R.id.tvName)
        setOnClickListener { togglePlayOnClick() }
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * 设置点击播放或暂停
     */
    private fun togglePlayOnClick() {
        // Copied to a local so the null check holds for the calls below; before attach, a tap is
        // ignored.
        val controlWrapper = mControlWrapper
        if (controlWrapper != null) {
            if (controlWrapper.isPlaying()) controlWrapper.pause() else controlWrapper.start()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }


    override fun getView(): View {
        return this
    }

    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onPlayStateChanged(playState: Int) {
        Logger.tree.d("onPlayStateChanged, $playState")
        when (playState) {
            0 -> {
                Logger.tree.d("STATE_IDLE ")
                // Idle shows the thumbnail again but leaves the play button as it was.
                thumb!!.visibility = VISIBLE
            }
            3 -> {
                Logger.tree.d("STATE_PLAYING ")
                thumb!!.visibility = GONE
                mPlayBtn!!.visibility = GONE
            }
            4 -> {
                // Paused hides the thumbnail and shows the play button; the playing state hides
                // both.
                Logger.tree.d("onPlayStateChanged , STATE_PAUSED ")
                thumb!!.visibility = GONE
                mPlayBtn!!.visibility = VISIBLE
            }
            6 -> {
                Logger.tree.e("STATE_BUFFERING " + hashCode())
            }
            -1 -> {
                Logger.tree.e("STATE_ERROR ")
                // The listener, if set, runs before the toast, and the toast appears whether or
                // not a listener exists.
                if (onErrorListener != null) {
                    onErrorListener!!.onError()
                }
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
            }
            2 -> Logger.tree.d("onPlayStateChanged, STATE_PREPARED ")
            1 -> Logger.tree.d("onPlayStateChanged , STATE_PREPARING ")
            else -> {}
        }
    }

    /**
     * Player-mode, progress and visibility callbacks are left empty; this view reacts only to play
     * state and touches.
     */
    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation) {}
    fun setErrorListener(onErrorListener: OnErrorListener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.onErrorListener = onErrorListener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                // Returning true on down makes Android deliver the rest of the gesture, including
                // ACTION_UP, to this view.
                return true
            }
            MotionEvent.ACTION_UP -> {
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                val disX = abs(endX - mStartX)
                val disY = abs(endY - mStartY)
                // Both axes must stay under the slop: with a slop of 8, down at (100,200) and up
                // at (105,203) give 5 and 3, a tap; up at (100,215) gives 15 vertically, so no
                // click.
                if (disX < mScaledTouchSlop && disY < mScaledTouchSlop) {
                    performClick()
                }
            }
        }
        return false
    }
}
