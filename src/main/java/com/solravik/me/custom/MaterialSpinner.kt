package com.solravik.me.custom

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import app.base.ClickDispatcher

/**
 * A drop-down field: shows the chosen item's text, and on a tap lists the adapter's items to
 * choose from.
 */
class MaterialSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long)
        fun onNothingSelected(parent: MaterialSpinner)
    }

    /** A popup that lists the items in a dialog or bottom sheet; [PopupDismissListener] reports its end. */
    abstract class Popup(val spinner: MaterialSpinner) {
        companion object {
            /** Once the popup is gone, the spinner gives up its focus. */
            @JvmStatic
            fun onPopupDismissed(popup: Popup, dialog: DialogInterface) = popup.spinner.clearFocus()
        }
    }

    class DialogPopup(spinner: MaterialSpinner) : Popup(spinner)

    class BottomSheetPopup(spinner: MaterialSpinner) : Popup(spinner)

    var adapter: ListAdapter? = null
        set(value) {
            field = value
            if (value != null && value.count > 0) setSelection(0) else text = ""
        }

    var onItemSelectedListener: OnItemSelectedListener? = null

    var selectedItemPosition = -1
        private set

    init {
        setOnClickListener(ClickDispatcher(this))
    }

    fun setSelection(position: Int) {
        val items = adapter ?: return
        selectedItemPosition = position
        text = items.getItem(position)?.toString()
        onItemSelectedListener?.onItemSelected(this, this, position, items.getItemId(position))
    }

    companion object {
        /** Lists the spinner's items under it; the one tapped becomes the selection. */
        fun onClick(spinner: MaterialSpinner, view: View) {
            val items = spinner.adapter ?: return
            val popup = ListPopupWindow(spinner.context)
            popup.anchorView = view
            popup.setAdapter(items)
            popup.setOnItemClickListener { _, _, position, _ ->
                spinner.setSelection(position)
                popup.dismiss()
            }
            popup.show()
        }
    }
}
