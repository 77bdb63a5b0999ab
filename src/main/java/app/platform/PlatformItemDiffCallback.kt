package app.platform

import androidx.recyclerview.widget.DiffUtil

import com.solravik.me.home.data.PlatformItem

/**
 * Two items never count as the same item; their contents are compared by equals.
 */
class PlatformItemDiffCallback : DiffUtil.ItemCallback<PlatformItem>() {

    override fun areItemsTheSame(oldItem: PlatformItem, newItem: PlatformItem): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: PlatformItem, newItem: PlatformItem): Boolean {
        return oldItem == newItem
    }
}
