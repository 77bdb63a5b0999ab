/*
 * Builds the ViewPager pages for a list of ActivityItem, each showing a GIF thumbnail, a
 * description, the author and the like and comment counts. Views removed by destroyItem go into
 * recycledViews, and instantiateItem rebinds them before inflating anything new. The ViewHolder
 * lives in each view's tag, so the views are looked up once per inflation. errorListener and
 * itemClickListener reach only pages instantiated after they are set.
 */
package app.activity.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.solravik.me.R
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.player.ActivityView
import com.solravik.me.player.OnActivityItemClickListener
import com.solravik.me.player.OnErrorListener
import com.github.mikephil.charting.formatter.LargeValueFormatter

class ActivityPagerAdapter(val items: List<ActivityItem>?) : PagerAdapter() {

    var errorListener: OnErrorListener? = null
    var itemClickListener: OnActivityItemClickListener? = null

    /**
     * Pool of detached page views: destroyItem adds one, and each reuse in instantiateItem removes
     * one.
     */
    private val recycledViews = mutableListOf<View>()
    /**
     * Shortens large counts with a magnitude suffix such as k.
     */
    private val formatter = LargeValueFormatter()

    class ViewHolder(itemView: View) {
        var position: Int = 0

        // The !! makes binding fail at once if the item layout lacks either id.
        val activityView = itemView.findViewById<ActivityView>(R.id.activityView)!!
        val container = itemView.findViewById<FrameLayout>(R.id.container)!!

        init {
            // The tag lets the reuse path in instantiateItem get the holder back without new
            // lookups.
            itemView.tag = this
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ctx = container.context

        val view: View
        val holder =
                if (recycledViews.size > 0) {
                    val recycledView = recycledViews.removeAt(0)
                    view = recycledView
                    view.tag as ViewHolder
                } else {
                    view = LayoutInflater.from(ctx).inflate(R.layout.item_activity, container, false)
                    ViewHolder(view)
                }

        holder.position = position
        // getCount returns 0 when items is null, so the pager asks for no position then.
        val item = items!![position]

        // The thumbnail name comes from the last path segment of videoUrl, split on dots. For
        // example, ".../clips/abc123.mp4" gives ["abc123", "mp4"], which maps to
        // thumbs/abc123.gif. A segment with no dot or more than one dot gives null.
        val thumbPreview =
                item.videoUrl!!
                        .split("/")
                        .reversed()[0]
                        .split(".")
                        .let { video ->
                            if (video.size == 2) {
                                "https://app.example/RESOURCES/media-vod//thumbs/${video[0]}.gif"
                            } else {
                                null
                            }
                        }

        // GIF decoding is forced, and SIZE_ORIGINAL keeps the native size, so ImageSizeListener
        // reads the GIF's real intrinsic dimensions.
        Glide.with(ctx.applicationContext)
                .`as`(GifDrawable::class.java)
                .apply(RequestOptions.decodeTypeOf(GifDrawable::class.java).lock())
                .load(thumbPreview)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.color.snackBarBlack)
                .listener(ImageSizeListener(holder.activityView.thumb!!))
                .into(holder.activityView.thumb!!)

        // The description is shown only when it is non-null, non-blank and not the literal text
        // "null". INVISIBLE keeps its space in the layout.
        holder.activityView.tvDesc?.let { textView ->
            item.videoDescription.let { desc ->
                if (desc != null && desc.isNotBlank() && !desc.equals("null")) {
                    textView.text = desc
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }

        // The same "null"-text rule as for the description decides whether a picture is loaded.
        if (item.profilePic.isNullOrBlank().not() && !item.profilePic.equals("null")) {
            ctx.resources.displayMetrics.let { dm ->
                val dimension = 40f
                // 40dp in pixels. For example, at density 2.0 a square of 80px is requested.
                val out = (dimension * dm.density).toInt()
                Glide.with(ctx.applicationContext)
                        .load(item.profilePic)
                        .override(out, out)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.ic_profile_background)
                                .centerCrop())
                        .into(holder.activityView.userIcon!!)
            }
        } else {
            // The reset matters because a recycled view may still show the previous author's
            // picture.
            holder.activityView.userIcon?.setImageResource(R.drawable.ic_profile_background)
        }
        holder.activityView.userName?.let { it.text = item.name }
        holder.activityView.tvLike?.let { textView ->
            item.totalLikes.let { total ->
                if (total != null && total.isNotBlank() && !total.equals("null")) {
                    // toFloat throws NumberFormatException on non-numeric text.
                    // Such text, e.g. "1,234", is shown as it came.
                    try {
                        textView.text = formatter.getFormattedValue(total.toFloat())
                    } catch (e: NumberFormatException) {
                        textView.text = total
                    }
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
        // Counted and shown under the same rules as the like count above.
        holder.activityView.tvComment?.let { textView ->
            item.totalComments.let { total ->
                if (total != null && total.isNotBlank() && !total.equals("null")) {
                    try {
                        textView.text = formatter.getFormattedValue(total.toFloat())
                    } catch (e: NumberFormatException) {
                        textView.text = total
                    }
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
        // Only applied when set. A recycled view otherwise keeps whatever listener it had before.
        errorListener?.let {
            holder.activityView.setErrorListener(it)
        }
        // clickType 0 marks the share button and 1 the user icon.
        itemClickListener?.let { listener ->
            holder.activityView.tvShare?.setOnClickListener(ActivityItemClickListener(listener, item, 0))
            holder.activityView.userIcon?.setOnClickListener(ActivityItemClickListener(listener, item, 1))
        }
        // The page must be attached before returning. isViewFromObject then matches it against
        // this same returned object by identity.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        val v = view as View
        // The view is kept for the next instantiateItem instead of being discarded.
        container.removeView(v)
        recycledViews.add(v)
    }

    /**
     * A null list means zero pages.
     */
    override fun getCount(): Int = items?.size ?: 0
    override fun isViewFromObject(view: View, o: Any): Boolean = view === o
}
