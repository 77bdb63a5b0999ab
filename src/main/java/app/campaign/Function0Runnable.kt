/*
 * Adapts a Kotlin lambda to Runnable and discards whatever it returns.
 */
package app.campaign

class Function0Runnable(val callback: () -> Any?) : Runnable {
    override fun run() {
        this.callback()
    }
}
