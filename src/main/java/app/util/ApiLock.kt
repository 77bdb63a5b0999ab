package app.util

/** The lock that building the profile API is done under. */
object ApiLock {
    val lock = Any()
}
