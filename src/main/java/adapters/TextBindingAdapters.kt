package adapters

import android.widget.TextView
import androidx.databinding.adapters.TextViewBindingAdapter

/** The bindings' text setter: sets a view's text only when it changes. */
object TextBindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)
}
