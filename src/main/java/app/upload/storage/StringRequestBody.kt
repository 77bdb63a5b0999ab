/*
 * Turns a string into an OkHttp request body typed as multipart form data. That type carries no
 * charset, so "; charset=utf-8" is appended to it and the text is encoded as UTF-8. The full byte
 * array becomes the body.
 */
package app.upload.storage

import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.checkOffsetAndCount

fun String.toRequestBody(): RequestBody {
    var charset: Charset = Charsets.UTF_8
    var contentType: MediaType? = MultipartBody.FORM
    if (contentType != null) {
        val resolved = contentType.charset(null)
        if (resolved == null) {
            contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
        } else {
            charset = resolved
        }
    }
    val bytes = toByteArray(charset)
    val size = bytes.size

    checkOffsetAndCount(bytes.size.toLong(), 0, size.toLong())
    return bytes.toRequestBody(contentType, 0, size)
}
