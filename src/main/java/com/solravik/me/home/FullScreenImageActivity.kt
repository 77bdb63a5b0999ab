/*
 * Shows one image full screen and lets the user pinch to zoom it. The image address comes from the
 * launching intent's "url" extra. onCreate starts a Glide load with a spinning placeholder and
 * builds a scale detector. onTouchEvent passes touches to that detector, and its listener
 * multiplies the shared scale field and applies the result to the view.
 */
package com.solravik.me.home

import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import kotlin.math.max
import kotlin.math.min

class FullScreenImageActivity : AppCompatActivity() {

    private lateinit var mImageView: ImageView
    private lateinit var mScaleGestureDetector: ScaleGestureDetector
    /**
     * Zoom factor kept across gestures. It starts at 1 (natural size) and onScale keeps it between
     * 0.1 and 10.
     */
    private var scale = 1.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)

        mImageView = findViewById(R.id.fullScreenImageView)

        val imageUrl = intent.getStringExtra("url")

        // Spinner drawable shown in the view until Glide delivers the picture. If the load fails,
        // the broken-image drawable replaces it.
        val progressBar = CircularProgressDrawable(this)

        progressBar.strokeWidth = 5f

        progressBar.centerRadius = 30f
        progressBar.start()

        Glide.with(applicationContext)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(progressBar)
                    .error(R.drawable.ic_broken_image)
            )
            .into(mImageView)

        // Must be built here, before any touch reaches onTouchEvent, because reading the lateinit
        // field earlier would throw.
        mScaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        mScaleGestureDetector.onTouchEvent(event)
        // Returning true reports every touch that reaches the activity as handled, whether or not
        // it formed a pinch.
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            scale *= scaleGestureDetector.scaleFactor
            // Clamps the running product. At 8, a pinch factor of 1.5 gives 12, which is cut to
            // 10. At 0.12, a factor of 0.5 gives 0.06, which is raised to 0.1.
            scale = max(0.1f, min(scale, 10.0f))
            mImageView.scaleX = scale
            mImageView.scaleY = scale
            return true
        }
    }
}
