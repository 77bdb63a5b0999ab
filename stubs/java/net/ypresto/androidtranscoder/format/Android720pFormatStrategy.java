// Stand-in for android-transcoder's 720p format strategy (the library is not served): it only holds
// the bit rates and channel count asked for.
package net.ypresto.androidtranscoder.format;

public class Android720pFormatStrategy {
    public final int videoBitrate;
    public final int audioBitrate;
    public final int audioChannels;

    public Android720pFormatStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.audioChannels = audioChannels;
    }
}
