package app.util2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs a block on the given dispatcher and hands back its result. */
object ContextRunner {
    suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
