/*
 * Describes a request's status with an optional message; the companion shares success and running
 * instances and builds failed ones.
 */
package app.home.state

data class NetworkState(
        val status: Status,
        val msg: String? = null) {
    companion object factory{
        val success = NetworkState(Status.SUCCESS)
        fun failed(msg: String?) = NetworkState(Status.FAILED, msg)
        /**
         * error, LOADING and LOADED are aliases.
         */
        fun error(msg: String?) = failed(msg)
        val running = NetworkState(Status.RUNNING)
        val LOADING get() = running
        val LOADED get() = success
    }
}
