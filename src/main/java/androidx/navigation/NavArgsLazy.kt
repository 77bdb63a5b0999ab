package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Lazily builds the navigation arguments of type [Args] by calling the static
 * `fromBundle` method of [argsClass] with the bundle from [argsProducer].
 * The result is cached, and so is the looked-up `fromBundle` method per class.
 */
class NavArgsLazy<Args : NavArgs>(
    private val argsClass: KClass<Args>,
    private val argsProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            val args = cached
            return if (args == null) {
                val argsMap = argsProducer()
                val method = methodMap.getOrPut(argsClass) {
                    val navArgsClass = argsClass.java
                    navArgsClass.getMethod("fromBundle", *methodSignature)
                }
                @Suppress("UNCHECKED_CAST")
                val result = method.invoke(null, argsMap) as Args
                cached = result
                result
            } else {
                args
            }
        }

    override fun isInitialized() = cached != null
}
