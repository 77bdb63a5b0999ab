/*
 * Offers ImageView extensions that show a profile picture, either from a drawable resource or by
 * loading a URL through Glide. The URL loader's listener hides the view when loading fails and
 * shows it once an image arrives, so a failed load leaves no empty frame. The last function
 * forwards to the extension for callers that pass the view as an argument.
 */
@file:JvmName("ProfileImageKt")

package app.campaign

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource

import com.bumptech.glide.load.engine.GlideException as LoadException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as LoadTarget

fun ImageView.setProfileImage(integer: Int?) {
    // A null resource id leaves the current image untouched.
    if (integer != null) {
        setImageResource(integer)
    }

}

fun ImageView.loadProfileImage(imageUrl: String?) {
    // A null URL starts no request, so the view keeps its image and visibility.
    if (imageUrl != null) {
        Glide.with(context)
            .load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: LoadException?,
                    model: Any?,
                    target: LoadTarget<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    this@loadProfileImage.visibility = View.INVISIBLE
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: LoadTarget<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    this@loadProfileImage.visibility = View.VISIBLE

                    return false
                }

            })
            .into(this)
    }

}

/** The same, for a caller that names the view. */
@JvmName("setProfileImageOf")
fun setProfileImage(view: ImageView, integer: Int?) = view.setProfileImage(integer)
