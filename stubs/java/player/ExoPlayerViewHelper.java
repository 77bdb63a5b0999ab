// Stand-in for Toro's ExoPlayer helper (Toro is not served): it binds one real ExoPlayer to a row's
// PlayerView, plays the row's media, and tells the row's listeners of state, size and errors.
package player;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.widget.Container;

/**
 * Binds one ExoPlayer to the row's PlayerView; the first initialize call builds it and prepares
 * the row's media, and every initialize call seeks to the given window and position and sets the
 * volume. Player callbacks fan out to three listener lists, each walked over a copy so that a
 * listener may remove itself mid-dispatch. Buffering, ended and idle map to state callbacks, and
 * isPlaying changes map to playing or paused. getLatestPlaybackInfo snapshots the live player, and
 * release detaches the view and drops the player, so a later initialize builds a new one.
 */
public class ExoPlayerViewHelper {
    public interface EventListener {
        void onPlayerError(PlaybackException error);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private final Playable playable;
    private final Uri mediaUri;
    private final List<EventListener> eventListeners = new ArrayList<>();
    private final List<Playable.StateListener> stateListeners = new ArrayList<>();
    private final List<Playable.ErrorListener> errorListeners = new ArrayList<>();
    private Container container;
    private ExoPlayer player;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    public ExoPlayerViewHelper(Playable playable, Uri mediaUri) {
        this.playable = playable;
        this.mediaUri = mediaUri;
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    public void addStateListener(Playable.StateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(Playable.StateListener listener) {
        stateListeners.remove(listener);
    }

    public void addErrorListener(Playable.ErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeErrorListener(Playable.ErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void initialize(PlaybackInfo info) {
        playbackInfo = info;
        if (player == null) {
            PlayerView view = (PlayerView) playable.getPlayerView();
            player = new ExoPlayer.Builder(view.getContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    for (EventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onPlayerStateChanged(player.getPlayWhenReady(), state);
                    }
                    for (Playable.StateListener listener : new ArrayList<>(stateListeners)) {
                        if (state == Player.STATE_BUFFERING) listener.onBuffering();
                        else if (state == Player.STATE_ENDED) listener.onEnded();
                        else if (state == Player.STATE_IDLE) listener.onStopped();
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    for (Playable.StateListener listener : new ArrayList<>(stateListeners)) {
                        if (isPlaying) listener.onPlaying();
                        else listener.onPaused();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    for (EventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onPlayerError(error);
                    }
                    for (Playable.ErrorListener listener : new ArrayList<>(errorListeners)) {
                        listener.onError(error);
                    }
                }

                @Override
                public void onVideoSizeChanged(VideoSize size) {
                    for (EventListener listener : new ArrayList<>(eventListeners)) {
                        listener.onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees,
                                size.pixelWidthHeightRatio);
                    }
                }
            });
            view.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(mediaUri));
            player.prepare();
        }
        player.seekTo(info.getResumeWindow(), info.getResumePosition());
        player.setVolume(info.getVolume());
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        if (player != null) {
            playbackInfo = new PlaybackInfo(player.getCurrentMediaItemIndex(), player.getCurrentPosition(),
                    player.getVolume());
        }
        return playbackInfo;
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void play() {
        if (player != null) player.setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
    }

    public void release() {
        if (player != null) {
            ((PlayerView) playable.getPlayerView()).setPlayer(null);
            player.release();
            player = null;
        }
    }

    /** How much of the row shows in its list, from 0 to 1. */
    public static float visibleAreaOffset(Playable playable, android.view.ViewParent parent) {
        android.view.View view = playable.getPlayerView();
        android.graphics.Rect drawn = new android.graphics.Rect();
        if (view.getHeight() == 0 || !view.getGlobalVisibleRect(drawn)) {
            return 0f;
        }
        return drawn.height() * 1f / view.getHeight();
    }
}
