package app.upload.storage

/** Keeps the last value handed to it, for the screen that set it. */
object StorageHelper {
    var saved: Any? = null

    fun save(value: Any) {
        saved = value
    }
}
