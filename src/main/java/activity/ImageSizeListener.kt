/*
 * Sizes an ImageView's height from the image Glide has just loaded: portrait images fill the
 * parent's height, while square or landscape images get a pixel height scaled to the screen width.
 */
package activity

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class ImageSizeListener(private val imageView: ImageView) : RequestListener<Drawable> {

   override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, firstResource: Boolean): Boolean {
      Timber.d("resource " + resource?.intrinsicWidth + ",  " + resource?.intrinsicHeight)
      val width = resource!!.intrinsicWidth
      val height = resource.intrinsicHeight
      val screenWidth = Resources.getSystem().displayMetrics.widthPixels

      val layoutParams = imageView.layoutParams
      if (height > width) {
         layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
      } else {
         // Example: a 400x300 image on a 1080 px wide screen scales by 2.7 to 810 px; on a
         // narrower screen the intrinsic 300 stays.
         var imageSize = height.toFloat()

         //scale the image up when the screen is wider than the image
         if (screenWidth > width) {
            val ratio = screenWidth.toFloat() / width.toFloat()
            imageSize *= ratio
         }
         if (layoutParams != null) {
            // COMPLEX_UNIT_PX returns the value unchanged, so this is just the float height
            // truncated to Int.
            layoutParams.height = TypedValue.applyDimension(
               TypedValue.COMPLEX_UNIT_PX, imageSize, imageView.context.resources.displayMetrics
            ).toInt()
         }

      }
      imageView.layoutParams = layoutParams
      // Returning false lets Glide go on and put the drawable into the target itself.
      return false
   }


   override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?,
                             isFirstResource: Boolean): Boolean {
      return false
   }
}
