package app.platform

import android.text.Editable
import android.text.TextWatcher
import com.solravik.me.home.data.PlatformItem

/** Keeps the row's platform item in step with the URL typed into it. */
class UrlTextWatcher(
    private val holder: PlatformAdapter.PlatformViewHolder,
    private val platformItems: List<PlatformItem>
) : TextWatcher {
    init {
        // A bound holder keeps one watcher, on the list it was bound with.
        holder.urlWatcher?.let { holder.binding.urlEditText.removeTextChangedListener(it) }
        holder.urlWatcher = this
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        platformItems.getOrNull(holder.adapterPosition)?.workUrl = s?.toString()
    }
}
