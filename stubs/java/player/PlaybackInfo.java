// Stand-in for Toro's playback position (Toro is not served): the window, position and volume a
// player resumes at.
package player;

public class PlaybackInfo {
    private final int resumeWindow;
    private final long resumePosition;
    private final float volume;

    public PlaybackInfo() {
        this(0, 0L, 1f);
    }

    public PlaybackInfo(int resumeWindow, long resumePosition, float volume) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
        this.volume = volume;
    }

    public int getResumeWindow() {
        return resumeWindow;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public float getVolume() {
        return volume;
    }
}
