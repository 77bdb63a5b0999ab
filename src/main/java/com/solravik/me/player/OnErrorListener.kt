/*
 * Single-method callback that ActivityView invokes when playback enters its error state.
 */
package com.solravik.me.player

interface OnErrorListener {
    fun onError()
}
