/*
 * Shows a modal dialog that collects a video description. onCreateDialog builds a title-less
 * dialog from layout_add_video_desc and hands the continue button's clicks, together with the
 * EditText, to a ClickDispatcher. onStart then resizes the window once it exists.
 */
package app.platform

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher

class AddVideoDescDialogFragment : DialogFragment() {
    var videoDescListener: TextInputCallback? = null

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        dialog?.let {
            val window = it.window
            if (window != null) {
                // Width is 90% of the screen width in pixels, truncated (for example 1080 px gives
                // 972).
                window.setLayout((resources.getDisplayMetrics().widthPixels * 0.9).toInt(), -2)
            }
            val window2 = it.window
            if (window2 != null) {
                // A ColorDrawable of zero has zero alpha, so the layout's own background shows
                // instead of the default window frame.
                window2.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        val window: Window = dialog.getWindow()!!
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        window.requestFeature(1)
        val inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_video_desc, null)
        dialog.setContentView(inflate)
        val etDesc = inflate.findViewById<EditText>(R.id.etDesc)
        inflate.findViewById<Button>(R.id.btn_continue).setOnClickListener(ClickDispatcher(this, etDesc))
        // The dialog stays open on outside touches, so the continue button is the way forward in
        // this code.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
