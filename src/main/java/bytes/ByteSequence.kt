package bytes

/** A run of bytes read one at a time, as escapeBytes reads it. */
interface ByteSequence {
    fun length(): Int

    fun byteAt(index: Int): Byte
}
