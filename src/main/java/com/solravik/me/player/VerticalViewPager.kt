/*
 * Vertical pager built on ViewPager's horizontal paging. Touch coordinates are swapped between
 * axes before the pager sees them, and the page transformer moves each page so the horizontal
 * slide shows as a vertical one.
 */
package com.solravik.me.player

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose pages follow each other from top to bottom, swiped up and down. */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Turns a vertical gesture into the horizontal one the pager understands. */
    private fun swapXY(event: MotionEvent): MotionEvent {
        // Scales as well as swaps: in a 1080x1920 view, a touch at y=960 becomes
        // x=960/1920*1080=540, keeping the same fraction of the span.
        val newX = event.y / height * width
        val newY = event.x / width * height
        event.setLocation(newX, newY)
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // A second swap restores the original point, since applying the mapping twice gives back x
        // and y.
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(swapXY(ev))

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // Cancels the pager's horizontal offset and shifts by page height instead, so
                // position 1 sits one full page below.
                page.translationX = page.width * -position
                page.translationY = page.height * position
            }
        }
    }
}
