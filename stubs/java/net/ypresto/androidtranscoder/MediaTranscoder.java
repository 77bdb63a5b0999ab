// Stand-in for android-transcoder's MediaTranscoder (the library is not served): it does not
// re-encode; it writes the source's bytes to the output file on a background thread, as a transcode
// that keeps the format would, and tells the listener on the main thread.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;

import net.ypresto.androidtranscoder.format.Android720pFormatStrategy;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MediaTranscoder {
    private static final MediaTranscoder INSTANCE = new MediaTranscoder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public Future<Void> transcodeVideo(FileDescriptor in, String outPath, Android720pFormatStrategy strategy, Listener listener) {
        return executor.submit(() -> {
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(outPath)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        main.post(listener::onTranscodeCanceled);
                        return null;
                    }
                    output.write(buffer, 0, read);
                }
                main.post(() -> listener.onTranscodeProgress(1.0));
                main.post(listener::onTranscodeCompleted);
            } catch (IOException e) {
                main.post(() -> listener.onTranscodeFailed(e));
            }
            return null;
        });
    }
}
