package app.campaign

/** The host of the video player, asked to switch between portrait and full-screen landscape. */
interface FullscreenListener {
    fun toggleFullscreen()
}
