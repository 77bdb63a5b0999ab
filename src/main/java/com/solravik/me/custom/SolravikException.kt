/*
 * Wraps an error code of any type and a message as an IOException.
 */
package com.solravik.me.custom

import java.io.IOException

class SolravikException(
    val code: Any,
    override val message: String?
) : IOException(message)
