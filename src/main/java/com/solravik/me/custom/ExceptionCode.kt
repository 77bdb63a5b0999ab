/*
 * Groups shared integer exception codes as compile-time constants for use across the package.
 */
package com.solravik.me.custom

object ExceptionCode {

    const val WORK_URL_EXCEPTION = 1

}
