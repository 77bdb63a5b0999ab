/*
 * Resizes the target ImageView once its GIF has loaded. Portrait GIFs fill the parent's height.
 * Other GIFs get their own height, scaled up by screen width over GIF width when the screen is
 * wider. Both callbacks return false, so Glide goes on with its own handling.
 */
package app.activity.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class ImageSizeListener(private val imageView: ImageView) : RequestListener<GifDrawable> {
    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?,
            isFirstResource: Boolean): Boolean {
        Timber.d("resource ${resource?.intrinsicWidth},  ${resource?.intrinsicHeight}")
        val w = resource!!.intrinsicWidth
        val h = resource.intrinsicHeight
        // Screen width in pixels from the system resources, not the width of the view.
        val dm = Resources.getSystem().displayMetrics.widthPixels
        imageView.layoutParams = imageView.layoutParams?.apply {
            if (h > w) {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                height = (h.toFloat().let { f ->
                    if (dm > w) {
                        // For example, a 320x180 GIF on a 1080px screen gives 180 * 1080 / 320 =
                        // 607.5.
                        f * (dm.toFloat() / w)
                    } else {
                        f
                    }
                }).let {
                    // With COMPLEX_UNIT_PX the value passes through unchanged, so 607.5 becomes
                    // 607 after toInt.
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, it, imageView.context.resources.displayMetrics).toInt()
                }
            }
        }

        // Returning false lets Glide still put the drawable into the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean = false

}
