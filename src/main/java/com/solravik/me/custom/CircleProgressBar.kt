package com.solravik.me.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The round loading indicator shown while a screen waits for the backend. */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
