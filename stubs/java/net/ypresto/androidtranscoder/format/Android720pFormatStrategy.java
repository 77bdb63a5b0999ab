// Stand-in for android-transcoder's 720p format strategy (the library is not served): the stand-in
// transcoder keeps the source's format, so the bit rates and channel count asked for go unused.
package net.ypresto.androidtranscoder.format;

public class Android720pFormatStrategy {
    public Android720pFormatStrategy(int videoBitrate, int audioBitrate, int audioChannels) {
    }
}
