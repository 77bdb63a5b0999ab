/*
 * Extends ExoMediaPlayer with a direct setter for the media source and overrides its player
 * callbacks; every override shown is empty except the two-argument onTimelineChanged, which defers
 * to the superclass.
 */
package com.solravik.me.exo;

import android.content.Context;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;

// Ignores most player events; only the timeline change is passed on
public class CustomExoMediaPlayer extends ExoMediaPlayer {

    public CustomExoMediaPlayer(Context context) {
        super(context);
    }

    /**
     * Only assigns the inherited mMediaSource field; no preparation, reset or other player call
     * happens in this method.
     */
    public void setDataSource(MediaSource source) {
        mMediaSource = source;
    }
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        super.onTimelineChanged(timeline, reason);
    }

    /**
     * This three-argument overload is empty, so it does not reach the superclass; only the
     * two-argument form forwards timeline changes.
     */
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    public void onSeekProcessed() {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    /**
     * Empty like the other overrides, so a surface size change triggers no action in this player.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }
}
