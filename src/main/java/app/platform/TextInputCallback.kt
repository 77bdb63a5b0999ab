package app.platform

/** Given the description typed in the dialog, to start the upload with. */
interface TextInputCallback {
    fun startUpload(desc: String)
}
