/*
 * Formats the first count arguments with a format string, ignoring the expression text.
 */
package app.databinding

import java.util.Arrays

object TextFormatter {
    @JvmStatic
    fun formatString(
        args: Array<out Any?>,
        count: Int,
        format: String,
        expression: String
    ): String =
        String.format(format, *Arrays.copyOf(args, count))

}
