/*
 * Shows PlatformItem rows in a RecyclerView through a data-bound layout. ListAdapter holds the
 * displayed list and diffs it with PlatformItemDiffCallback. Each bind sets the item on the
 * binding, then attaches a ClickDispatcher to the check icon. It also attaches a UrlTextWatcher,
 * built from the holder and platformItems, plus the shared UrlEditClickListener to the URL field.
 */
package app.platform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlatformBinding
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import com.solravik.me.home.data.PlatformItem

class PlatformAdapter(private val onUrlSubmitListener: OnUrlSubmitListener) :
    ListAdapter<PlatformItem, PlatformAdapter.PlatformViewHolder>(PlatformItemDiffCallback()) {
    /**
     * This is a separate list from the one ListAdapter displays. getItem reads the submitted list,
     * while this list only goes to each UrlTextWatcher.
     */
    var platformItems = ArrayList<PlatformItem>()
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PlatformViewHolder {
        // Passing false lets RecyclerView attach the row itself.
        val binding =
            DataBindingUtil.inflate<PlatformBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_platform_item,
                parent,
                false
            )
        return PlatformViewHolder(binding, onUrlSubmitListener)
    }

    override fun onBindViewHolder(holder: PlatformViewHolder, position: Int) {
        val item: PlatformItem = getItem(position)
        // This copies the reference, not the list, so every watcher sees later changes to
        // platformItems.
        val platformItems = platformItems
        holder.bind(item)
        holder.binding.checkIcon.setOnClickListener(ClickDispatcher(holder, item))
        // Applies setPlatform now instead of at the next frame, so the row is measured with this
        // item's data.
        holder.binding.executePendingBindings()
        // A recycled holder gets one more watcher on each bind, because earlier ones are not
        // removed here.
        holder.binding.urlEditText.addTextChangedListener(UrlTextWatcher(holder, platformItems))
        holder.binding.urlEditText.setOnClickListener(UrlEditClickListener)
    }

    class PlatformViewHolder(
        val binding: PlatformBinding, val listener: OnUrlSubmitListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /** The URL watcher of the last bind; the next one takes its place. */
        var urlWatcher: UrlTextWatcher? = null

        fun bind(item: PlatformItem) {
            binding.setPlatform(item)
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
