// Stand-in for Toro's player contract (Toro is not served), in the package the app imports: a list
// row that plays a video when the list lets it.
package player;

import android.view.View;

import im.ene.toro.widget.Container;

public interface Playable {
    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    boolean wantsToPlay();

    int getPlayerOrder();

    interface StateListener {
        void onBuffering();

        void onPlaying();

        void onPaused();

        void onEnded();

        void onStopped();
    }

    interface ErrorListener {
        void onError(Exception e);
    }
}
