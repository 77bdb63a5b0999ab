package app.platform

import androidx.recyclerview.widget.o_2

import com.solravik.me.home.data.PlatformItem

/**
 * Two items never count as the same in a; b compares contents by equals.
 */
class PlatformItemDiffCallback : o_2.e_2<PlatformItem>() {

    override fun a(oldItem: PlatformItem, newItem: PlatformItem): Boolean {
        return false
    }

    override fun b(oldItem: PlatformItem, newItem: PlatformItem): Boolean {
        return oldItem == newItem
    }
}
