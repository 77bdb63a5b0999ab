package app.upload.storage

import java.nio.charset.Charset
import xe.e0_2
import xe.f0_2
import xe.x_2
import xe.y_2
import ye.c_2

fun String.toRequestBody(): f0_2 {
    var charset: Charset = Charsets.UTF_8
    var contentType: x_2? = y_2.g
    // A content type without a charset is rewritten with "; charset=utf-8" and the string is
    // encoded as UTF-8; otherwise its own charset is used.
    if (contentType != null) {
        val resolved = contentType.a(null)
        if (resolved == null) {
            contentType = x_2.a_2.b("$contentType; charset=utf-8")
        } else {
            charset = resolved
        }
    }
    val bytes = toByteArray(charset)
    val size = bytes.size

    c_2.c(bytes.size.toLong(), 0, size.toLong())
    // The body covers the whole byte array, starting at offset 0.
    return e0_2(bytes, contentType, size, 0)
}
