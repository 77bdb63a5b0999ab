/*
 * Replaces the contents of a RecyclerView's PlatformAdapter with a new platform list. A null list
 * is treated as empty. In both branches the same fresh ArrayList is stored in platformItems and
 * passed to submitList, so the two stay in step. The adapter must be a PlatformAdapter or the cast
 * throws.
 */
package app.callbacks

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.platform.PlatformAdapter
import com.solravik.me.home.data.PlatformItem

object PlatformListUpdater {

    @JvmField
    val defaultColor = 0

    private val chartColors = intArrayOf(
        Color.rgb(90, 167, 255),
        Color.rgb(66, 175, 182),
        Color.rgb(252, 180, 20),
        Color.rgb(5, 61, 88),
        Color.rgb(226, 66, 90),
        Color.rgb(194, 201, 35)
    )

    @JvmStatic
    fun updatePlatforms(listView: RecyclerView, platformItems: List<PlatformItem>?) {

        val adapter = listView.adapter

        if (platformItems != null) {
            val platformAdapter = adapter as PlatformAdapter
            // A shallow copy, so later changes to the caller's list do not reach the adapter.
            val items = ArrayList(platformItems)
            platformAdapter.platformItems = items
            platformAdapter.submitList(items)
        } else {
            val platformAdapter = adapter as PlatformAdapter
            val items = ArrayList<PlatformItem>()
            platformAdapter.platformItems = items
            platformAdapter.submitList(items)
        }
    }
}
