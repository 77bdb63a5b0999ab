/*
 * Base fragment, generic over the video view type, that logs each lifecycle callback and ties
 * mVideoView to the lifecycle: it is paused in onPause, resumed in onResume and released in
 * onDestroy, each time only when non-null. mVideoView starts null and nothing here assigns it, so
 * until a caller sets it these hooks only log; videoViewManager reads the library's shared
 * VideoViewManager instance on every access.
 */
package com.solravik.me.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import logging.Logger

open class ActivityBaseFragment<T : BaseVideoView<*>?> : BaseFragment() {
    val videoViewManager: VideoViewManager
        get() = VideoViewManager.instance()
    var mVideoView: T? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.tree.d("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.tree.d("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.tree.d("onDestroy")
        // Release runs after super.onDestroy, and mVideoView is not cleared afterwards, so it
        // still holds the released view.
        if (mVideoView != null) mVideoView!!.release()
    }

    override fun onDetach() {
        Logger.tree.d("onDetach")
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        Logger.tree.d("onPause")
        if (mVideoView != null) mVideoView!!.pause()
    }

    override fun onResume() {
        super.onResume()
        Logger.tree.d("onResume")
        if (mVideoView != null) mVideoView!!.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.tree.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }
}
