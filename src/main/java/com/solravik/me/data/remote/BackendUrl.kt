package com.solravik.me.data.remote

import java.net.URI

/**
 * The setting that points the app's HTTP clients at another backend: the system property
 * "solravik.backend" (such as http://127.0.0.1:8080) takes the place of a URL's scheme, host and
 * port, and keeps its path. Unset, each URL stays as the code gives it.
 */
object BackendUrl {
    const val PROPERTY = "solravik.backend"

    fun of(url: String): String {
        val backend = System.getProperty(PROPERTY)?.trimEnd('/') ?: return url
        val uri = URI(url)
        return backend + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
