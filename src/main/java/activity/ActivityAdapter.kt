/*
 * Shows a paged list of activity videos in a RecyclerView and, while loading is not in the success
 * state, adds one trailing row for the network state. Item count, view type and binding all go
 * through hasExtraRow, so networkState decides whether the last position is a video card or the
 * state row. setNetworkState is the only place that changes it, and it sends the matching insert,
 * remove or change notice. Each video card holder gets a playback state listener and an error
 * listener when it is created. Both ask the outside listener to retry when the holder is not
 * prepared.
 */
package activity

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign.NetworkStateViewHolder
import app.databinding.FeedItemBinding
import app.home.state.NetworkState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import com.solravik.me.home.data.ActivityItem
import com.github.mikephil.charting.formatter.LargeValueFormatter
import app.activity.ui.ImageSizeListener as MediaCoverListener
import logging.Logger
import player.ItemKeyProvider
import player.Playable

/**
 * retryCallback is handed to the network state row when that row is created, so the row's retry
 * action runs whatever the owner supplied.
 */
class ActivityAdapter(
    private val retryCallback: () -> Unit
) : PagedListAdapter<ActivityItem, RecyclerView.ViewHolder>(diffCallback), ItemKeyProvider {

    /**
     * Set from outside; while it is null, playback endings and playback errors trigger no retry.
     */
    var listener: ActivityAdapter.Listener? = null

    /**
     * Null or the success state means no extra row; any other state adds one row after the paged
     * items.
     */
    private var networkState: NetworkState? = null

    /**
     * Returns the item itself as the key, or null for positions outside the loaded list, which
     * includes the extra state row at index currentList.size; getItem may still return null for a
     * placeholder that is not yet loaded.
     */
    override fun getKeyForPosition(position: Int): Any? {
        return if (currentList != null && position >= 0 && position < currentList!!.size) {
            getItem(position)
        } else {
            null
        }
    }

    /**
     * Example: 20 loaded items and a failed state give a count of 21.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    /**
     * Layout ids double as view types, and only the last position can be the state row, e.g.
     * position 20 of 21 above.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.vh_videocard_base_dark
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.vh_videocard_base_dark -> {
                val viewHolder = holder as PlayerViewHolder

                val item = getItem(position)
                val decimalFormat = LargeValueFormatter()

                if (item != null) {
                    viewHolder.item = item
                    Logger.d(item.videoUrl.toString())
                    var previewImg: String? = null
                    // Takes the last path segment and splits it on dots. A url ending in clip.mp4
                    // gives [clip, mp4], size 2, so the HLS manifest and GIF preview urls are
                    // built from clip. A name with no dot or with several dots goes to the else
                    // branch, plays the url as given and leaves previewImg null.
                    val mediaId = item.videoUrl!!.split("/").reversed()[0].split(".")
                    if (mediaId.size == 2) {
                        viewHolder.mediaUri =
                            Uri.parse("https://cdn.example/RESOURCES/vod//HLS/${mediaId[0]}/${mediaId[0]}.m3u8")
                        previewImg =
                            "https://cdn.example/RESOURCES/vod//thumbs/${mediaId[0]}.gif"
                    } else {
                        viewHolder.mediaUri = Uri.parse(item.videoUrl)
                    }

                    // profile img
                    if (!item.profilePic.isNullOrEmpty() && !item.profilePic.isNullOrBlank() && item.profilePic != "null") {
                        // Loads through the application context at a 40dp square turned into
                        // pixels, e.g. 80 by 80 at density 2.0, and crops it to a circle; the
                        // placeholder shows until the image arrives.
                        Glide.with(viewHolder.itemView.context.applicationContext)
                            .load(item.profilePic)
                            .override(
                                (40 * viewHolder.itemView.context.resources.displayMetrics.density).toInt(),
                                (40 * viewHolder.itemView.context.resources.displayMetrics.density).toInt()
                            )
                            .apply(RequestOptions().placeholder(R.drawable.ic_profile_background).circleCrop())
                            .into(viewHolder.viewBinding.profileImage)
                    } else {
                        // An empty, blank or literal "null" picture sets the default drawable, so
                        // a recycled holder does not keep the picture of the item it showed
                        // before.
                        viewHolder.viewBinding.profileImage.setImageResource(R.drawable.ic_profile_background)
                    }

                    // description
                    val description = viewHolder.viewBinding.description
                    val desc = item.videoDescription

                    // Rejects the text "null" as well as empty or blank text; INVISIBLE rather
                    // than GONE keeps the view's space, so the card layout does not move.
                    if (!desc.isNullOrEmpty() && !desc.isNullOrBlank() && desc != "null") {
                        description.text = desc
                        description.visibility = View.VISIBLE
                    } else {
                        description.visibility = View.INVISIBLE
                    }

                    // name
                    viewHolder.viewBinding.userName.text = item.name

                    // total likes
                    val totalLike = viewHolder.viewBinding.totalLikes
                    val likes = item.totalLikes

                    if (!likes.isNullOrEmpty() && !likes.isNullOrBlank() && likes != "null") {
                        // toFloat throws NumberFormatException when the text is not numeric, so
                        // totalLikes must hold a number whenever it passes the check; the
                        // formatter shortens large values with a unit suffix.
                        totalLike.text = decimalFormat.getFormattedValue(likes.toFloat())
                        totalLike.visibility = View.VISIBLE
                    } else {
                        totalLike.visibility = View.INVISIBLE
                    }

                    // total comments
                    val totalComment = viewHolder.viewBinding.totalComments
                    val comments = item.totalComments

                    // Same rules as likes: text that passes the check but is not numeric throws in
                    // toFloat.
                    if (!comments.isNullOrEmpty() && !comments.isNullOrBlank() && comments != "null") {
                        totalComment.text =
                            decimalFormat.getFormattedValue(comments.toFloat())
                        totalComment.visibility = View.VISIBLE
                    } else {
                        totalComment.visibility = View.INVISIBLE
                    }

                    // A new click listener is attached on each bind and replaces the one from the
                    // holder's previous item.
                    viewHolder.viewBinding.profileImage.setOnClickListener(ActivityClickListener(viewHolder, 0))

                    // Set visible on every bind, so a recycled holder does not keep whatever
                    // visibility it last had.
                    viewHolder.viewBinding.mediaCover.visibility = View.VISIBLE

                    // previewImg is null when the file name did not split into exactly two parts,
                    // and the request still runs with the line colour as its placeholder.
                    val imageRequest = Glide.with(viewHolder.itemView.context.applicationContext)
                        .asGif()
                        .load(previewImg)
                        // keep the GIF at its original size
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .placeholder(R.color.lineColor)

                    imageRequest
                        .listener(MediaCoverListener(viewHolder.viewBinding.mediaCover))
                        .into(viewHolder.viewBinding.mediaCover)

                }

                // Runs for null items too, and applies pending binding changes now rather than on
                // the next frame, so the card draws with this bind's data.
                viewHolder.viewBinding.executePendingBindings()
            }

            R.layout.network_state_item -> {
                (holder as NetworkStateViewHolder).bindState(networkState)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            R.layout.vh_videocard_base_dark -> {
                val viewBinding = FeedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                PlayerViewHolder(viewBinding)
            }

            R.layout.network_state_item -> NetworkStateViewHolder.create(parent, retryCallback)

            else -> throw IllegalArgumentException("unknown view type $viewType")
        }.also {
            // Only video card holders get playback listeners; the state row has none.
            if (it is PlayerViewHolder) {
                it.stateListener = object : Playable.StateListener {
                    override fun onBuffering() {}

                    // When playback ends on a holder that never became prepared, the outside
                    // listener is asked to retry it; with no listener set, nothing happens.
                    override fun onEnded() {
                        listener?.let { pl ->
                            if (!(it).isPrepared) pl.onRetry(it)
                        }
                    }

                    override fun onStopped() {}

                    override fun onPlaying() {}

                    override fun onPaused() {}
                }

                // Errors go through PlaybackErrorListener, which shows a toast and applies the
                // same not-prepared retry rule.
                it.errorListener = PlaybackErrorListener(it, this)
            }
        }
    }

    /**
     * Compares with equals against the shared success instance from the factory.
     */
    private fun hasExtraRow() = networkState != null && networkState != NetworkState.factory.success

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        // The old state and its row flag are read before the new state is assigned, so the two can
        // be compared. Null to running inserts a row at super.getItemCount(), running to failed
        // keeps the row and changes it, and failed to success removes it at that same index,
        // because the row always follows the paged items.
        val previousExtraRow = hasExtraRow()
        networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newExtraRow && previousState != newNetworkState) {
            // The row stays but its state differs, so the last position is rebound to show the new
            // state; an equal state sends no notice.
            notifyItemChanged(itemCount - 1)
        }
    }

    abstract class Listener {

        /**
         * The retried holder is passed as a Playable.
         */
        abstract fun onRetry(holder: Playable)

    }

    companion object {

        /**
         * Two items are the same when their video urls match, and their contents are compared with
         * equals, so any change that equals detects rebinds the card.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ActivityItem>() {
            override fun areItemsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean =
                oldItem.videoUrl == newItem.videoUrl


            override fun areContentsTheSame(oldItem: ActivityItem, newItem: ActivityItem): Boolean =
                oldItem.equals(newItem)
        }

    }
}
