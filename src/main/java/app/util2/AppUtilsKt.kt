/*
 * Holds small helpers for finding an activity's NavController, guessing whether a buffer holds
 * readable text, rethrowing fatal JVM errors, and escaping bytes into a printable string.
 */
package app.util2

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation

import okio.Buffer
import bytes.ByteSequence

import java.io.EOFException

inline fun Activity.findNavController(viewId: Int): NavController {
    // From API 28 requireViewById throws by itself for a missing id; older levels use findViewById
    // and throw by hand.
    val view = if (Build.VERSION.SDK_INT >= 28) {
        requireViewById<View>(viewId)
    } else {
        findViewById<View>(viewId)
            ?: throw java.lang.IllegalArgumentException("ID does not reference a View inside this Activity")
    }
    return Navigation.findNavController(view)
        ?: throw java.lang.IllegalStateException("Activity $this does not have a NavController set on $viewId")
}


fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // Only up to the first 64 bytes are copied, so the receiving buffer is not consumed.
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0, byteCount)
        // At most 16 code points are checked, and an empty buffer returns true.
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }

}

/**
 * Returns normally for any other throwable, leaving the caller to handle it.
 */
fun Throwable.rethrowIfFatal() {
    // Errors that must never be swallowed are thrown again.
    if (this is VirtualMachineError || this is ThreadDeath || this is LinkageError) {
        throw this
    }
}

fun escapeBytes(bytes: ByteSequence): String {
    val builder = StringBuilder(bytes.length())
    for (i in 0 until bytes.length()) {
        when (val b = bytes.byteAt(i).toInt()) {
            '\\'.code -> builder.append("\\\\")
            '\''.code -> builder.append("\\\'")
            '"'.code -> builder.append("\\\"")
            '\u0007'.code -> builder.append("\\a")
            '\b'.code -> builder.append("\\b")
            '\u000C'.code -> builder.append("\\f")
            '\n'.code -> builder.append("\\n")
            '\r'.code -> builder.append("\\r")
            '\t'.code -> builder.append("\\t")
            // Kotlin has no vertical-tab escape, so that byte is matched by its value.
            0x0B -> builder.append("\\v")
            else -> {
                if (b < 0x20 || b > '~'.code) {
                    // Non-printable bytes are written as a three-digit octal escape.
                    builder.append('\\')
                    // The three digits come from bits 6-7, 3-5 and 0-2, so byte 0x01 becomes \001,
                    // 0x7F becomes \177 and a negative byte such as -1 becomes \377.
                    builder.append('0' + (b ushr 6 and 3))
                    builder.append('0' + (b ushr 3 and 7))
                    builder.append('0' + (b and 7))
                } else {
                    builder.append(b.toChar())
                }
            }
        }
    }
    return builder.toString()
}
