package app.home.state

/** Where a paged request stands. */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
