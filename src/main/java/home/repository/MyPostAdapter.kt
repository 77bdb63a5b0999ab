/*
 * Shows a paged list of post items in a RecyclerView, choosing one of three row layouts: a video
 * row when the item has a non-blank video URL, a plain post row otherwise, and one trailing
 * network-state row while the latest load state is not success. Layout resource ids double as view
 * types, so getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same three
 * ids. The network-state row is not part of the paged data. getItemCount adds it on top of the
 * paged count, and setNetworkState tells the RecyclerView when that row appears, disappears or
 * changes. The delete listener and player selector are handed to the holders created here.
 */
package home.repository

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.campaign.NetworkStateViewHolder
import app.home.state.NetworkState
import com.bumptech.glide.Glide
import com.solravik.me.R
import com.solravik.me.home.data.MyPostItem
import activity.ImageSizeListener
import com.bumptech.glide.request.RequestOptions
import im.ene.toro.widget.PressablePlayerSelector

/**
 * Takes the delete listener for post rows, the player selector for video rows and the retry
 * callback given to the network-state row.
 */
class MyPostAdapter(private val onPostDeleteClickListener: PostDeleteListener,
                    private var selector: PressablePlayerSelector, private val retryCallback: () -> Unit) :
    PagedListAdapter<MyPostItem, RecyclerView.ViewHolder>(diffCallback){

    companion object {

        /**
         * Rows are matched by taskId, so an item whose other fields change is rebound in place
         * rather than removed and reinserted; contents are compared with MyPostItem's equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MyPostItem>() {
            override fun areItemsTheSame(oldItem: MyPostItem, newItem: MyPostItem): Boolean =
                oldItem.taskId == newItem.taskId

            override fun areContentsTheSame(oldItem: MyPostItem, newItem: MyPostItem): Boolean =
                oldItem == newItem
        }
    }


    /**
     * Latest load state; null or success hides the trailing row, and any other value shows it.
     */
    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The view type is the layout id returned by getItemViewType, and each branch's cast
        // relies on onCreateViewHolder having built the matching holder for that id.
        when(getItemViewType(position)) {
            R.layout.layout_exoplayer_viewholder -> {
                val vh = holder as VideoViewHolder
                val item = getItem(position)
                // getItem can return null for a slot not yet loaded; the video row is then left as
                // it was bound before.
                if(item != null) {
                    vh.videoUri = Uri.parse(item.videoUrl)
                    var thumbnailUrl: String? = null
                    // Takes the last path segment of the video URL and splits it on dots, e.g. a
                    // URL ending in clip42.mp4 gives [clip42, mp4]; the !! holds because
                    // getItemViewType picks this layout only for a non-blank videoUrl.
                    val videoFileId = item.videoUrl!!.split("/").reversed()[0].split(".")
                    // Only a name with exactly one dot is rewritten into an HLS playlist (.m3u8)
                    // URI and a matching thumbnail URL built from the part before the dot; a name
                    // with no dot or several dots plays the original URL with no thumbnail.
                    if (videoFileId.size == 2) {
                        vh.videoUri =
                            Uri.parse("https://media.example/RESOURCES/app-vod/${"/"}HLS/" + videoFileId[0] + "/" + videoFileId[0] + "." + "m3u8")
                        thumbnailUrl =
                            "https://media.example/RESOURCES/app-vod/${"/"}thumbs/" + videoFileId[0] + "-00001.png"
                    }
                    else {
                        vh.videoUri = Uri.parse(item.videoUrl)
                        thumbnailUrl = null
                    }

                    // Profile, sized to 64dp
                    Glide.with(vh.itemView.context.applicationContext)
                        .load(vh.profileSource.getUrl())
                        .override((vh.itemView.context.resources.displayMetrics.density * 64).toInt(),
                            (64 * vh.itemView.context.resources.displayMetrics.density).toInt())
                        .apply(RequestOptions()
                            .placeholder(R.drawable.ic_profile_background).centerCrop())
                        .into(vh.profileImage)
                    vh.nameText.text = item.name
                    // Categories and talents use INVISIBLE when absent, so they keep their space
                    // and the row layout does not shift, while the description below uses GONE and
                    // gives its space back.
                    vh.categoriesText.let {
                        if(item.categories != null) {
                            it.text = item.categories
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.INVISIBLE
                        }
                    }
                    vh.talentsText.let {
                        if(item.talents != null) {
                            it.text = item.talents
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.INVISIBLE
                        }
                    }
                    item.description.let {
                        // A description that is null, blank or the literal text "null" hides the
                        // view.
                        if (!it.isNullOrBlank() && it != "null") {
                            vh.descriptionText.text = item.description
                            vh.descriptionText.visibility = View.VISIBLE
                        } else {
                            vh.descriptionText.visibility = View.GONE
                        }

                    }

                    // Set on every bind because a reused holder keeps whatever visibility it had
                    // before.
                    vh.thumbnail.visibility = View.VISIBLE

                    // Thumbnail at its original size
                    Glide
                        .with(vh.itemView.context.applicationContext)
                        .load(thumbnailUrl)
                        .override(Int.MIN_VALUE, Int.MIN_VALUE)
                        .placeholder(R.color.colorBlack)
                        .listener(ImageSizeListener(vh.thumbnail)).into(vh.thumbnail)

                }
            }
            // The state is read from networkState at bind time, so the notifyItemChanged in
            // setNetworkState is what makes this row show a new state.
            R.layout.network_state_item -> {
                val vh = holder as NetworkStateViewHolder
                vh.bindState(networkState)
            }
            R.layout.my_post_item -> {
                // MyPostDetailFragment serves as the post row's holder, built in
                // onCreateViewHolder with the delete listener.
                val vh = holder as MyPostDetailFragment
                val item = getItem(position)
                // The holder keeps the item, which may be null for an unloaded slot; each field
                // below is read with ?., so a null item binds empty text and hides categories,
                // talents and description.
                vh.item = item

                // Profile, sized to 64dp
                Glide.with(vh.itemView.context.applicationContext)
                    .load(vh.profileSource.getUrl())
                    .override((vh.itemView.context.resources.displayMetrics.density * 64).toInt(),
                        (64 * vh.itemView.context.resources.displayMetrics.density).toInt())
                    .apply(RequestOptions()
                        .placeholder(R.drawable.ic_profile_background).centerCrop())
                    .into(vh.profileImage)
                vh.nameText.text = item?.name

                val categoriesTextView = vh.categoriesText
                val categoryText = item?.categories
                // Unlike the video row, an empty string also hides categories, talents and
                // description here.
                if(categoryText == null || categoryText.isEmpty()) {
                    categoriesTextView.visibility = View.INVISIBLE
                } else {
                    categoriesTextView.text = item?.categories
                    categoriesTextView.visibility = View.VISIBLE
                }

                val talentTextView = vh.talentsText
                val talentText = item?.talents
                if(talentText.isNullOrEmpty()) {
                    talentTextView.visibility = View.INVISIBLE
                } else {
                    talentTextView.text = item?.talents
                    talentTextView.visibility = View.VISIBLE
                }

                val descriptionTextView = vh.descriptionText
                val text = item?.description
                if(text.isNullOrEmpty()) {
                    descriptionTextView.visibility = View.GONE
                } else {
                    descriptionTextView.text = item?.description
                    descriptionTextView.visibility = View.VISIBLE
                }
                vh.platformText.text = item?.platform
                // Returns early when there is no platform image URL, so this bind leaves the
                // platform image view untouched.
                val platformUrl = item?.platformSrc?:return
                Glide.with(vh.itemView.context.applicationContext)
                    .load(platformUrl).into(vh.platformImage)
            }
            else -> {
                // Nothing
            }
        }
    }

    /**
     * Rows are inflated with attachToRoot false because the RecyclerView attaches them itself; any
     * id other than the three layouts throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            R.layout.network_state_item -> {
                NetworkStateViewHolder.create(parent, retryCallback)
            }
            R.layout.my_post_item -> {
                MyPostDetailFragment(
                    LayoutInflater.from(parent.context).inflate(R.layout.my_post_item, parent, false),
                    onPostDeleteClickListener
                )
            }
            R.layout.layout_exoplayer_viewholder-> {
                VideoViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_exoplayer_viewholder, parent, false),
                    selector
                )
            }
            else -> {
                throw IllegalArgumentException("unknown view type $viewType")
            }
        }

    }

    override fun getItemCount(): Int {
        // The paged count plus one for the state row, e.g. 20 loaded posts and a failed load give
        // 21 rows.
        return super.getItemCount() + if (shouldShowNetworkState()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The state row is always the last position, e.g. position 20 of 21; with no posts and a
        // running load it is position 0.
        return if (shouldShowNetworkState() && position == itemCount -1) {
            R.layout.network_state_item
        } else {
            val item = getItem(position)
            // A non-blank videoUrl picks the video layout; a null item, such as an unloaded slot,
            // falls to the post layout.
            return if(item?.videoUrl != null && item.videoUrl!!.isNotBlank()) {
                R.layout.layout_exoplayer_viewholder
            } else {
                R.layout.my_post_item
            }
        }
    }

    /**
     * True only for a non-null state other than NetworkState.success, e.g. running or a failed
     * state.
     */
    fun shouldShowNetworkState(): Boolean {
        return networkState.let {
            if (it != null) {
                if (it != NetworkState.success) {
                    true
                } else false
            } else false
        }
    }


    /**
     * Compares whether the extra row was shown before and after the change and notifies only that
     * difference, so the paged rows keep their positions.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = shouldShowNetworkState()
        this.networkState = newNetworkState
        val hasExtraRow = shouldShowNetworkState()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() leaves out the state row, so it equals that row's position:
                // with 20 posts the row is removed from or inserted at 20.
                super.notifyItemRemoved(super.getItemCount())
            } else {
                super.notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // Both the old and new states show the row, e.g. running then failed, so only that
            // last row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }
}
