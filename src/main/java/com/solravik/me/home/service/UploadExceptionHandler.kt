/*
 * Logs, at error level through Timber, any uncaught exception that reaches a coroutine whose
 * context includes this handler, under whatever key the caller passes to the constructor.
 */
package com.solravik.me.home.service

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class UploadExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("$exception handled !")
        }
    }
