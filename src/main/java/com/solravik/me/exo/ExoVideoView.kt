/*
 * Video view for the feed that plays each source through CustomExoMediaPlayer, made by the player
 * factory installed in init. When playback prepares a source, its URL is rewritten by
 * BackendUrl.of and the media source is built with the request headers and the current cache flag.
 */
package com.solravik.me.exo

import android.content.Context
import com.solravik.me.data.remote.BackendUrl
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.PlayerFactory

/**
 * The feed's video view: plays through CustomExoMediaPlayer, and reads its source through the
 * media cache once setCacheEnabled(true) is called.
 */
class ExoVideoView(context: Context?) : BaseVideoView<CustomExoMediaPlayer>(context!!) {
    private var cacheEnabled = false
    private val mediaSourceHelper = ExoMediaSourceHelper.getInstance(context)

    init {
        setPlayerFactory(object : PlayerFactory<CustomExoMediaPlayer>() {
            override fun createPlayer(playerContext: Context) = CustomExoMediaPlayer(playerContext)
        })
    }

    /**
     * The flag is read only in prepareDataSource, so a call made after a source is prepared takes
     * effect on the next prepare.
     */
    fun setCacheEnabled(enabled: Boolean) {
        cacheEnabled = enabled
    }

    override fun prepareDataSource(): Boolean {
        mMediaPlayer.setDataSource(mediaSourceHelper.getMediaSource(BackendUrl.of(mUrl), mHeaders, cacheEnabled))
        return true
    }
}
