/*
 * Copies the content that UploadService.contentUri points to into a local file off the main
 * thread, stores the result in UploadService.selectedFile and then starts the upload. On API
 * levels above P the bytes are streamed through a read-only file descriptor into the given file.
 * On older levels a path is resolved from the Uri and wrapped in a File instead.
 */
package app.upload

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import app.upload.storage.S3TransferHelper
import app.upload.storage.UriPathResolver
import com.solravik.me.home.service.UploadService
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber

class PrepareUploadFile(
    private val service: UploadService,
    private val file: File
) {
    suspend fun run(scope: CoroutineScope) {
        val result = scope.async(Dispatchers.Default){
            CopyContentUriToFile(service, file).copy()
        }
        // await suspends run until the copy returns, so startUpload sees the new selectedFile; a
        // null result is stored too, and the upload is still started.
        UploadService.selectedFile = result.await()
        Timber.d(UploadService.selectedFile?.path)
        service.startUpload()
    }

    class CopyContentUriToFile(private val service: UploadService, private val file: File) {
        fun copy(): File? {
            val context: Context = service.applicationContext
            // The non-null assertion throws if contentUri was not set before run is called.
            val uri: Uri = UploadService.contentUri!!
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                /* Get the contents of our Uri using a ContentResolver */
                S3TransferHelper.deleteRecursive(file.parentFile)

                val pfd = context.getContentResolver().openFileDescriptor(uri, "r");

                if (pfd != null) {
                    //Copy data from one place to another
                    ParcelFileDescriptor.AutoCloseInputStream(pfd).use { input ->
                        val output = FileOutputStream(file)
                        // Only the input stream is under use, so the output stream is flushed and
                        // closed by hand here.
                        input.copyTo(output)
                        output.flush()
                        output.close()
                    }
                    return file
                }

                return null

            } else {
                val path: String? = UriPathResolver.getFilePath(context, uri)
                if (path != null) {
                    return File(path)
                }
                return null
            }
        }

    }



}
