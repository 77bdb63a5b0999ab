@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io.buffer

import okio.Buffer
import okio.Options
import okio.Segment

/** Lowercase hexadecimal digits encoded as UTF-8. */
@JvmField
val hexDigitBytes: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Walks the trie in [options] over the bytes of this buffer and returns the index of the
 * matching option, -1 if none matches, or -2 if [selectTruncated] is set and the buffer
 * ends before a match is decided.
 */
public fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head: Segment = this.head ?: return if (selectTruncated) -2 else -1
    var s: Segment? = head

    // The current segment's array and readable range are cached here and refreshed on each segment
    // change.
    var b = head.data
    var pos = head.pos
    var limit = head.limit
    var optionIndex = 0
    var prefixIndex = -1

    outerTrie@ while (true) {
        // Each node starts with two ints: its value, then an option index for the path so far, or
        // -1. The latest non -1 index is kept as the fallback result.
        val trieValue = options.trie[optionIndex++]
        val possiblePrefixIndex = options.trie[optionIndex++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // A null s means the input ran out before a decision.
        if (s == null) break

        val selectorIndex: Int
        if (trieValue < 0) {
            // A run of bytes that must all match.
            val trieBranchLimit = -trieValue + optionIndex
            while (true) {
                val byte = b[pos++].toInt() and 0xff
                if (byte != options.trie[optionIndex++]) {
                    return prefixIndex
                }
                val end = optionIndex == trieBranchLimit
                if (pos == limit) {
                    // Segments form a ring, so getting back to head means every byte has been
                    // read.
                    s = s!!.next!!
                    pos = s.pos
                    b = s.data
                    limit = s.limit
                    if (s === head) {
                        // The buffer ended inside a run, so the result is undecided.
                        if (!end) break@outerTrie
                        s = null
                    }
                }
                if (end) {
                    selectorIndex = options.trie[optionIndex]
                    break
                }
            }
        } else {
            // A choice between trieValue single bytes.
            val byte = b[pos++].toInt() and 0xff
            val valueLimit = optionIndex + trieValue
            while (true) {
                if (optionIndex == valueLimit) return prefixIndex
                if (byte == options.trie[optionIndex]) {
                    // Each choice's selector sits trieValue slots after its byte.
                    selectorIndex = options.trie[optionIndex + trieValue]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        b = s.data
                        limit = s.limit
                        if (s === head) {
                            s = null
                        }
                    }
                    break
                }
                optionIndex++
            }
        }
        // A non-negative selector is the matched option. A negative one is minus the index of the
        // next node.
        if (selectorIndex >= 0) {
            return selectorIndex
        }
        optionIndex = -selectorIndex
    }

    // Input ran out undecided, so return -2 when asked, else the best prefix so far.
    if (selectTruncated) {
        return -2
    }
    return prefixIndex
}

/**
 * Reads the first [limit] bytes as a UTF-8 line, dropping a trailing '\r', and skips the
 * line break that ends it.
 */
public fun Buffer.readUtf8Line(limit: Long): String {
    // For "ab\r\n" with limit 3, byte 2 is '\r', so 2 bytes are read and 2 skipped. A limit of 0
    // skips the check.
    val scanLength = if (limit > 0 && this[limit - 1] == '\r'.code.toByte()) {
        limit - 1
    } else {
        limit
    }
    val string = readUtf8(scanLength)
    // Skips '\n' alone, or '\r\n'. A line break must follow the line.
    val skipCount = if (scanLength == limit) 1.toLong() else 2
    skip(skipCount)
    return string
}
