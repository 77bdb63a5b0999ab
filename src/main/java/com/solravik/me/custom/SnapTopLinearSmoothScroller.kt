/*
 * Smooth-scrolls a RecyclerView so the target item ends aligned with the top edge. It takes five
 * times the default milliseconds per pixel, so it scrolls slower.
 */
package com.solravik.me.custom

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapTopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 5f * (super.calculateSpeedPerPixel(displayMetrics))

    }
}
