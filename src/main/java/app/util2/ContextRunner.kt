/*
 * Small helpers for profile coroutines. run switches to a context for a single block and returns
 * that block's value. Each launch overload starts one kind of profile task as a Job in the given
 * scope. A null start falls back to CoroutineStart.DEFAULT, so the task is scheduled at once. The
 * caller keeps the returned Job to cancel or join.
 */
package app.util2

import kotlin.coroutines.CoroutineContext
import app.profile.update.FetchUserLambda
import app.profile.update.ParamsRequestJob
import app.profile.update.SaveDetailsLambda
import app.profile.update.SavePhotoLambda
import app.profile.update.SaveSettingsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs a block on the given dispatcher and hands back its result. */
object ContextRunner {
    /**
     * Suspends the caller until the block finishes on the given context. Anything the block throws
     * reaches the caller.
     */
    suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** Starts a profile loader or saver in the given scope, with the given handler. */
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, task: FetchUserLambda): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { task.invoke() }

    /**
     * Same shape as the FetchUserLambda overload. The overloads differ only in task type, so the
     * compiler chooses one by the argument's static type.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, task: SaveSettingsLambda): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { task.invoke() }

    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, task: SavePhotoLambda): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { task.invoke() }

    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, task: SaveDetailsLambda): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { task.invoke() }

    /**
     * Unlike the lambda overloads, this one calls execute on the task instead of invoke.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, task: ParamsRequestJob): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { task.execute() }
}
