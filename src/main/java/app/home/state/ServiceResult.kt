/*
 * Pairs an optional success value with an optional error value, both untyped.
 */
package app.home.state

data class ServiceResult(
    val success: Any? = null,
    val error: Any? = null)
