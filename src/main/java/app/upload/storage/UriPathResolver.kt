/*
 * Maps an Android Uri to a filesystem path string where it can. Document Uris from the external
 * storage, downloads and media providers are handled by authority. Anything left over falls to a
 * scheme check: content Uris are queried for their _data column, file Uris give their path, and
 * other schemes give null.
 */
package app.upload.storage

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object UriPathResolver {
    @SuppressLint("NewApi")
    fun getFilePath(context: Context, uri: Uri): String? {

        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids look like "primary:DCIM/x.jpg"; only the primary volume is mapped
                // here, and other volumes fall through to the generic content query below.
                val split = docId.split(":").toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    return "${Environment.getExternalStorageDirectory()}/${split[1]}"
                }
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // The document id must parse as a Long, or valueOf throws NumberFormatException.
                // Other ids ("raw:" paths, "msf:" ids) are not mapped.
                if (id.toLongOrNull() == null) return null
                val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                return getDataColumn(context, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Ids have the form "image:123": the part before the colon picks the media table
                // and the part after it is the row _id.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                val contentUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                // Other types have no media table to look in.
                if (contentUri == null) return null
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Reads the _data column of the first row matching the given filter; this column name is
     * shared by all media tables. No cursor or no rows gives null, and the cursor is closed in
     * every case, including when query or getString throws.
     */
    private fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }
}
