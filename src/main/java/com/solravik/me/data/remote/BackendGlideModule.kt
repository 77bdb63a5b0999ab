/*
 * A Glide module that swaps out the loader for GlideUrl models. Each URL is passed through
 * BackendUrl.of, and the rewritten address is fetched with Glide's own HttpGlideUrlLoader. The
 * builder's options are left unchanged.
 */
package com.solravik.me.data.remote

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.module.GlideModule
import java.io.InputStream

/** Images the app loads by URL go where BackendUrl points, as the app's HTTP clients do. */
@Suppress("DEPRECATION")
class BackendGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes every loader registered for GlideUrl to InputStream, so all URL loads go
        // through this factory.
        registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                private val http = HttpGlideUrlLoader()

                // Only the URL string is rewritten. The new GlideUrl is built from that string
                // alone, so the incoming model's headers are not carried over.
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    http.buildLoadData(GlideUrl(BackendUrl.of(model.toStringUrl())), width, height, options)

                // Claims every GlideUrl, so no other loader is tried for one.
                override fun handles(model: GlideUrl) = true
            }

            // The factory keeps no state, so there is nothing to release.
            override fun teardown() {}
        })
    }
}
