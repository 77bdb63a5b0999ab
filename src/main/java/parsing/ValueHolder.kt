package parsing

import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The primary constructor is private, so value is always a RealConnectionPool or a Pattern.
 */
class ValueHolder private constructor(val value: Any) {
    constructor(delegate: RealConnectionPool): this(value = delegate)
    // 1 builds the default policy; any other value holds a signed number-pair pattern.
    constructor(i: Int): this(
        value = when(i) {
            1 -> RealConnectionPool(TaskRunner.INSTANCE, 5, 5, TimeUnit.MINUTES)
            else -> {
                // For example, "+1.5-2" captures "+1.5" and "-2".
                Pattern.compile("([+\\-][0-9.]+)([+\\-][0-9.]+)")
            }
        }
    )
}
