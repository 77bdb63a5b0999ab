/*
 * Numeric edit field capped at PIN_LENGTH characters whose text watcher reports only changes
 * between filled and not filled. The watcher compares each new length with the state last
 * reported, kept in filled, so the listener hears once when the fourth digit lands and once when
 * one is removed, not on every keystroke.
 */
package com.solravik.me.pinview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The OTP field: takes a fixed number of digits and tells its listener when it becomes filled or
 * stops being filled.
 */
class PinGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnStateChangedListener {
        fun onStateChanged(group: PinGroup, isFilled: Boolean)
    }

    private var listener: OnStateChangedListener? = null
    /**
     * Starts false, so an empty or partly typed field reports nothing until it first reaches
     * PIN_LENGTH.
     */
    private var filled = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of PIN_LENGTH counts as filled; null text counts as length
                // 0.
                val nowFilled = (s?.length ?: 0) == PIN_LENGTH
                if (nowFilled != filled) {
                    filled = nowFilled
                    listener?.onStateChanged(this@PinGroup, filled)
                }
            }
        })
    }

    /**
     * A listener set while the field is already filled hears nothing until the state next changes.
     */
    fun setOnStateChangedListener(listener: OnStateChangedListener) {
        this.listener = listener
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
