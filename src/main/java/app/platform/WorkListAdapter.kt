/*
 * RecyclerView adapter that serves three list kinds, fixed by which constructor is used: 0 for
 * work/video items, 1 for feedback and 2 for notifications. The listener is stored untyped and
 * cast back to the kind's listener type when holders are created. For this reason the items passed
 * to setItems must match the kind, or the casts in getItemViewType and onBindViewHolder throw
 * ClassCastException. For kind 0, getItemViewType derives one of five view types from each item's
 * campaignWorkId and status. onCreateViewHolder maps that type to a binding and holder class, and
 * onBindViewHolder dispatches on the holder class. Kinds 1 and 2 use a single view type and share
 * the notification_item layout.
 */
package app.platform

import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import com.solravik.me.home.data.VideoUploadData

import app.databinding.ImagePairBinding
import app.databinding.ThumbBindingBase
import app.databinding.ThumbImageBinding
import app.databinding.VideoUploadBinding
import app.databinding.VideoUploadBindingBase

import listeners.FeedbackClickListener
import listeners.NotificationClickListener

import models.FeedbackItem
import models.NotificationItem

import holders.FeedbackViewHolder
import holders.NotificationViewHolder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class WorkListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Has to match the kind set by the constructor; onCreateViewHolder casts it without a check.
     */
    var listener: Any? = null
    // Holds VideoUploadData, FeedbackItem or NotificationItem depending on kind
    val items = ArrayList<Any?>()
    /**
     * 0, 1 or 2, set once by the constructor and fixed afterwards; every method branches on it.
     */
    val kind: Int

    constructor(onItemClickListener: ItemClickListener) {
        kind = 0
        listener = onItemClickListener
    }

    constructor(onFeedbackClickListener: FeedbackClickListener) {
        kind = 1
        listener = onFeedbackClickListener
    }

    constructor(onNotificationClickListener: NotificationClickListener) {
        kind = 2
        listener = onNotificationClickListener
    }

    /**
     * Every branch returns items.size, so the count does not depend on kind.
     */
    override fun getItemCount(): Int {
        when (kind) {
            0 -> return items.size
            1 -> return items.size
        }
        return items.size
    }

    /**
     * Both branches do the same thing: the references in list are copied into items, so later
     * changes to list do not show here until setItems is called again. notifyDataSetChanged then
     * rebinds every visible row.
     */
    fun setItems(list: List<*>) {
        if (kind != 1) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        } else {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Kind 0 traced: a campaignWorkId of null or of 0 or less gives 220 (upload). Otherwise status
     * 216 gives 216, 217 gives 217 and 219 gives 219, and any other status, including null, gives
     * 218. For example campaignWorkId 5 with status 219 gives 219, while campaignWorkId 5 with a
     * null status gives 218. Kinds 1 and 2 always return 0.
     */
    override fun getItemViewType(i: Int): Int {
        if (kind != 0) {
            return 0
        }
        // Throws ClassCastException if a kind-0 list holds anything but VideoUploadData.
        val videoUploadData = items[i] as VideoUploadData
        val campaignWorkId = videoUploadData.campaignWorkId
        if (campaignWorkId == null) {
            return VIEW_TYPE_UPLOAD
        }
        if (campaignWorkId <= 0) {
            return VIEW_TYPE_UPLOAD
        }
        val status = videoUploadData.status
        return if (status != null && status == 216) {
            VIEW_TYPE_PENDING
        } else {
            if (status != null && status == 217) VIEW_TYPE_IMPROVE else if (status == null || status != VIEW_TYPE_REJECTED) VIEW_TYPE_VIDEO else VIEW_TYPE_REJECTED
        }
    }

    /**
     * Kind 0 mapping: 216 uses VideoUploadBindingBase with ItemViewHolderB, 217 uses
     * ThumbImageBinding with ItemViewHolder, 219 uses ThumbBindingBase with ItemViewHolderC, and
     * 220 uses VideoUploadBinding with ItemViewHolderD. Everything else, which in practice is 218,
     * uses ImagePairBinding with ItemViewHolderE.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (kind == 0) {
            return when (i) {
                VIEW_TYPE_PENDING -> {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val itemVideoBinding = VideoUploadBindingBase.inflate(inflater, viewGroup, false)
                    val itemClickListener = listener as ItemClickListener
                    ItemViewHolderB(itemVideoBinding, itemClickListener)
                }
                VIEW_TYPE_IMPROVE -> {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val itemVideoNewBinding = ThumbImageBinding.inflate(inflater, viewGroup, false)
                    val itemClickListener = listener as ItemClickListener
                    ItemViewHolder(itemVideoNewBinding, itemClickListener)
                }
                VIEW_TYPE_REJECTED -> {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val itemVideoNewReasonBinding = ThumbBindingBase.inflate(inflater, viewGroup, false)
                    val itemClickListener = listener as ItemClickListener
                    ItemViewHolderC(itemVideoNewReasonBinding, itemClickListener)
                }
                VIEW_TYPE_UPLOAD -> {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val itemUploadBinding = VideoUploadBinding.inflate(inflater, viewGroup, false)
                    val itemClickListener = listener as ItemClickListener
                    ItemViewHolderD(itemUploadBinding, itemClickListener)
                }
                else -> {
                    val inflater = LayoutInflater.from(viewGroup.getContext())
                    val itemThumbVideoBinding = ImagePairBinding.inflate(inflater, viewGroup, false)
                    val itemClickListener = listener as ItemClickListener
                    ItemViewHolderE(itemThumbVideoBinding, itemClickListener)
                }
            }
        } else if (kind != 1) {
            val onNotificationClickListener = listener as NotificationClickListener
            val view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item, viewGroup, false)
            return NotificationViewHolder(view, onNotificationClickListener)
        } else {
            val onFeedbackClickListener = listener as FeedbackClickListener
            val view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_item, viewGroup, false)
            return FeedbackViewHolder(view, onFeedbackClickListener)
        }
    }

    /**
     * For kind 0 the branch is picked by holder class, so it relies on onCreateViewHolder's
     * type-to-holder mapping. D and B hand the item to the binding variable, while E,
     * ItemViewHolder and C load a thumbnail derived from videoUrl.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                if (holder is ItemViewHolderD) {
                    val videoUploadData = items[position] as VideoUploadData
                    holder.binding.setVideoUpload(videoUploadData)
                    holder.binding.root.setOnClickListener(ClickDispatcher(holder, videoUploadData))
                    // Applies the binding at once, so a recycled row shows the new item before it
                    // is drawn and not on the next frame.
                    holder.binding.executePendingBindings()
                } else if (holder is ItemViewHolderE) {
                    val videoUploadData = items[position] as VideoUploadData
                    val videoUrl = videoUploadData.videoUrl
                    // videoUrl must be non-null here. The thumbnail name comes from the last path
                    // segment: ".../x/clip.mp4" gives "clip.mp4", which splits into ["clip",
                    // "mp4"], so the URL ends in "clip-00001.png". A name with no dot, or with
                    // more than one dot such as "clip.v2.mp4", leaves thumbUrl null.
                    val parts = videoUrl!!.split("/")
                    val nameParts = parts.reversed()[0].split(".")
                    var thumbUrl: String? = null
                    if (nameParts.size == 2) {
                        thumbUrl = "https://media.example/RESOURCES/media-vod//thumbs/" + nameParts[0] + "-00001.png"
                    }
                    // Glide is bound to the application context rather than the activity, and
                    // ic_broken_image replaces the image when the load fails.
                    Glide.with(holder.itemView.getContext().getApplicationContext()).load(thumbUrl).apply(RequestOptions().error(R.drawable.ic_broken_image)).into(holder.binding.imageView)
                    holder.binding.root.setOnClickListener(ClickDispatcher(holder, videoUploadData))
                    holder.binding.executePendingBindings()
                } else if (holder is ItemViewHolderB) {
                    val videoUploadData = items[position] as VideoUploadData
                    holder.binding.setVideoUpload(videoUploadData)
                    holder.binding.root.setOnClickListener(ClickDispatcher(holder, videoUploadData))
                    holder.binding.executePendingBindings()
                } else if (holder is ItemViewHolder) {
                    val videoUploadData = items[position] as VideoUploadData
                    val videoUrl = videoUploadData.videoUrl
                    val parts = videoUrl!!.split("/")
                    val nameParts = parts.reversed()[0].split(".")
                    var thumbUrl: String? = null
                    if (nameParts.size == 2) {
                        thumbUrl = "https://media.example/RESOURCES/media-vod//thumbs/" + nameParts[0] + "-00001.png"
                    }
                    Glide.with(holder.itemView.getContext().getApplicationContext()).load(thumbUrl).apply(RequestOptions().error(R.drawable.ic_broken_image)).into(holder.binding.imageView)
                    holder.binding.root.setOnClickListener(ClickDispatcher(holder, videoUploadData))
                    holder.binding.executePendingBindings()
                } else if (holder is ItemViewHolderC) {
                    val videoUploadData = items[position] as VideoUploadData
                    val videoUrl = videoUploadData.videoUrl
                    val parts = videoUrl!!.split("/")
                    val nameParts = parts.reversed()[0].split(".")
                    var thumbUrl: String? = null
                    if (nameParts.size == 2) {
                        thumbUrl = "https://media.example/RESOURCES/media-vod//thumbs/" + nameParts[0] + "-00001.png"
                    }
                    // This layout's image view is ivThumb rather than imageView.
                    Glide.with(holder.itemView.getContext().getApplicationContext()).load(thumbUrl).apply(RequestOptions().error(R.drawable.ic_broken_image)).into(holder.binding.ivThumb)
                    holder.binding.root.setOnClickListener(ClickDispatcher(holder, videoUploadData))
                    holder.binding.executePendingBindings()
                }
            }
            1 -> {
                val feedbackHolder = holder as FeedbackViewHolder
                val notificationItem = items[position] as FeedbackItem?
                val date = notificationItem?.createdAt
                // createdAt is parsed as "yyyy-MM-dd HH:mm:ss" in the default locale and time
                // zone. A null or unparseable value leaves time at 0, so the relative time is
                // measured from the epoch.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                var time: Long = 0
                if (date != null) {
                    try {
                        var parse = simpleDateFormat.parse(date)
                        time = parse.getTime()
                    } catch (e: ParseException) {
                    }
                }
                feedbackHolder.item = notificationItem
                feedbackHolder.titleView.setText(notificationItem?.title)
                val textView = feedbackHolder.messageView
                // If the item or its subject is null, Kotlin's nullable plus yields "null -".
                val prefix = notificationItem?.subject + " -"
                val text = StringBuilder().append(prefix).append(' ').append(notificationItem?.message).toString()
                val spannableString = SpannableString(text)
                // Only the prefix is coloured. For example, subject "Pay" and message "ok" give
                // "Pay - ok", and characters 0 to 5 ("Pay -") get colorTextPrimary.
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.colorTextPrimary)), 0, prefix.length, 33)
                textView.setText(spannableString)
                feedbackHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(time))
                // Feedback rows always show the same icon.
                feedbackHolder.iconView.setImageResource(R.drawable.ic_feedback_selected)
            }
            2 -> {
                val notificationViewHolder = holder as NotificationViewHolder
                val notificationItem = items[position] as NotificationItem?
                val date = notificationItem?.createdAt
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                var time: Long = 0
                if (date != null) {
                    try {
                        var parse = simpleDateFormat.parse(date)
                        time = parse.getTime()
                    } catch (e: ParseException) {
                    }
                }
                notificationViewHolder.item = notificationItem
                notificationViewHolder.titleView.setText(notificationItem?.title)
                notificationViewHolder.messageView.setText(notificationItem?.message)
                notificationViewHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(time))
                var type: String? = null
                // holder.item was just set to notificationItem, so this reads that item's type.
                val boundItem = notificationViewHolder.item
                if (boundItem != null) {
                    type = boundItem.type
                }
                // Types "1" and "2", "3" and "4", and "5" and "6" share an icon in pairs, and "7"
                // has its own. A null or unlisted type leaves iconView as it was from the row's
                // previous binding.
                if (type != null) {
                    when (type) {
                        "1" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_personal_info)
                        "2" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_personal_info)
                        "3" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_campaign_selected)
                        "4" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_campaign_selected)
                        "5" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_activity_selected)
                        "6" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_activity_selected)
                        "7" -> notificationViewHolder.iconView.setImageResource(R.drawable.ic_money_colored)
                    }
                }
            }
        }
    }

    /**
     * 216, 217 and 219 double as the status codes tested in getItemViewType, whose comparisons use
     * these constants and literals interchangeably.
     */
    companion object {
        private const val VIEW_TYPE_IMPROVE = 217
        private const val VIEW_TYPE_PENDING = 216
        private const val VIEW_TYPE_REJECTED = 219
        private const val VIEW_TYPE_UPLOAD = 220
        private const val VIEW_TYPE_VIDEO = 218
    }
}
