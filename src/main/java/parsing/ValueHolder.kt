package parsing

import af.DefaultSettings
import bf.RetryPolicy
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The primary constructor is private, so value is always a RetryPolicy or a Pattern.
 */
class ValueHolder private constructor(val value: Any) {
    constructor(delegate: RetryPolicy): this(value = delegate)
    // 1 builds the default policy; any other value holds a signed number-pair pattern.
    constructor(i: Int): this(
        value = when(i) {
            1 -> RetryPolicy(DefaultSettings.instance, 5, 5, TimeUnit.MINUTES)
            else -> {
                // For example, "+1.5-2" captures "+1.5" and "-2".
                Pattern.compile("([+\\-][0-9.]+)([+\\-][0-9.]+)")
            }
        }
    )
}
