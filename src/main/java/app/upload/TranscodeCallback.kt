/*
 * Passes MediaTranscoder listener events on to UploadService.handleTranscodeResult, all with the
 * same descriptor and the file held in outputFile. Completion reports success; cancel and failure
 * report false with a fixed message. The file is read from the Ref when the event fires, so a
 * value assigned after construction is still used. Progress is only logged, and transcodeStartTime
 * is accepted but not kept.
 */
package app.upload

import android.os.ParcelFileDescriptor
import android.os.SystemClock
import com.solravik.me.home.service.UploadService
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import net.ypresto.androidtranscoder.MediaTranscoder
import timber.log.Timber

class TranscodeCallback(
    private val service: UploadService,
    transcodeStartTime: Long,
    private val startTimeMs: Long,
    private val outputFile: Ref.ObjectRef<File>,
    private val fileDescriptor: ParcelFileDescriptor) : MediaTranscoder.Listener {

    override fun onTranscodeCompleted() {
        val endTimeMs = SystemClock.uptimeMillis()
        // The difference only means elapsed time if startTimeMs also came from
        // SystemClock.uptimeMillis.
        val elapsedTimeMs = endTimeMs - startTimeMs
        Timber.d("transcoding took  $elapsedTimeMs ms")
        UploadService.handleTranscodeResult(
            service, true,
            "transcoded file placed on " + outputFile.element,
            fileDescriptor,
            outputFile.element
        )

    }

    override fun onTranscodeCanceled() {
        UploadService.handleTranscodeResult(
            service, false, "Transcoder canceled.",
            fileDescriptor, outputFile.element
        )

    }

    override fun onTranscodeProgress(progress: Double) {
        // Scales the fraction by 1000, so progress 0.4567 logs "457".
        Timber.d((progress * 1000).roundToInt().toString())
    }

    /**
     * The exception is neither logged nor passed on; callers only get the fixed message.
     */
    override fun onTranscodeFailed(exception: Exception) {
        UploadService.handleTranscodeResult(
            service, false, "Transcoder error occurred.", fileDescriptor,
            outputFile.element
        )

    }


}
