/*
 * Minimal video controller: it reports 0 as its layout id and false for showing a network warning,
 * and its three constructors only forward to the base controller.
 */
package com.solravik.me.player

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.BaseVideoController as VideoControlComponent

class ActivityController : VideoControlComponent {

    override fun getLayoutId(): Int {
        return 0
    }

    override fun showNetWarning(): Boolean {
        return false
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )
}
