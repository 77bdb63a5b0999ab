/*
 * Binds InsightsData to an insights screen that shows either linked-account statistics or a panel
 * for an unlinked account. The private constructor takes 28 view slots from mapBindings, passes
 * most of them to BaseBinding and keeps three ConstraintLayouts itself; init then clears tags and
 * schedules a first full bind. setInsights stores the data and sets a dirty bit. executeBindings
 * takes the bits under the lock, formats counts with the default locale, and shows or hides groups
 * by isLinkedIG and by whether data is present. TextFormatter supplies the three-decimal
 * engagement string.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import app.campaign.loadProfileImage
import com.solravik.me.R
import com.mikhaellopez.circularimageview.CircularImageView
import logging.Logger
import app.social.InsightsData
import java.text.NumberFormat
import java.util.Locale

class ProfileInsightsBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BaseBinding(
    component, view, 0,
    os[1] as FrameLayout?,
    os[18] as FrameLayout?,
    os[27] as ImageView?,
    os[4] as CircularImageView?,
    os[16] as TextView?,
    os[6] as TextView?,
    os[2] as TextView?,
    os[22] as TextView?,
    os[10] as TextView?,
    os[15] as TextView?,
    os[19] as TextView?,
    os[5] as TextView?,
    os[26] as TextView?,
    os[14] as TextView?,
    os[25] as TextView?,
    os[13] as TextView?,
    os[23] as TextView?,
    os[24] as TextView?,
    os[12] as TextView?,
    os[17] as TextView?,
    os[7] as TextView?,
    os[20] as TextView?,
    os[21] as TextView?,
    os[9] as TextView?
) {

    /**
     * Bit 1 means new insights and bit 2 the first full bind; -1 holds all bits until init sets 2.
     */
    private var dirtyFlags: Long = -1L
    /**
     * These three groups come straight from slots 11, 3 and 8 rather than through BaseBinding, and
     * they are visible only when the account is linked.
     */
    private val insightsLayout: ConstraintLayout
    private val followersLayout: ConstraintLayout
    private val postLayout: ConstraintLayout

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds)
    )


    init {
        this.flContainer.tag = null
        this.profileImage.tag = null
        (os[0] as FrameLayout).tag = null
        this.insightsLayout = os[11] as ConstraintLayout
        this.insightsLayout.tag = null
        this.followersLayout = os[3] as ConstraintLayout
        this.followersLayout.tag = null
        this.postLayout = os[8] as ConstraintLayout
        this.postLayout.tag = null
        this.followersText.tag = null
        this.divider.tag = null
        this.impressionsText.tag = null
        this.usernameText.tag = null
        this.engagementText.tag = null
        this.postReachText.tag = null
        this.postImpressionsText.tag = null
        this.postsText.tag = null
        this.reachText.tag = null
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        view.setTag(R.id.dataBinding, this)
        // Bit 2 makes the first executeBindings pass write every view even while insights is null.
        synchronized(this) {
            this.dirtyFlags = 2
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun executeBindings() {
        var dirtyFlagsLocal: Long
        // Flags are read and zeroed in one locked step, so a setInsights call during the pass
        // leaves a bit set for the next pass.
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val insights = this.insights
        var isLinkedIG = false
        var linkedVisibility = 0
        var notLinkedVisibility = 0
        var usernameVisibility = 0

        var s1: String? = null
        var s2: String? = null
        var s3: String? = null
        var s4: String? = null
        var s5: String? = null
        var s6: String? = null
        var s7: String? = null
        var s8: String? = null
        var s9: String? = null

        // Either bit 1 or bit 2 refreshes everything; with null insights every string stays null,
        // isLinkedIG stays false and the username is hidden.
        if (dirtyFlagsLocal and 3L != 0L) {

            if (insights != null) {
                // NumberFormat with the default locale adds grouping, so 12345 shows as 12,345 in
                // an English locale.
                s9 = NumberFormat.getInstance(Locale.getDefault()).format(insights.profileReachCount)
                val followersCount = insights.followersCount
                // Kept when followers are zero or unparsable, or when engagement is not positive.
                s8 = "0"
                // followersCount is text here, and toLong throws on anything that is not a whole
                // number.
                // Such text leaves it at "0".
                try {
                    if (followersCount != null && followersCount.toLong() > 0) {
                        val engagement = insights.totalEngagement
                        if (engagement > 0) {
                            // average daily engagement over 30 days, per follower
                            val engStat = engagement.toDouble() / 30.0 / insights.followersCount!!.toDouble()
                            // Example: engagement 600 with 100 followers gives 600 / 30 / 100 =
                            // 0.2, which is logged through the locale formatter and shown as 0.200
                            // by the %.3f format.
                            val engStatStr = NumberFormat.getInstance(Locale.getDefault()).format(engStat)
                            Logger.instance.d(engStatStr)
                            // Only the first array element reaches String.format (count 1); the
                            // last argument is a text label that formatString never uses.
                            s8 = TextFormatter.formatString(
                                arrayOf<Any?>(engStat),
                                1,
                                "%.3f",
                                "java.lang.String.format(format, *args)"
                            )
                        }
                    }
                } catch (e: NumberFormatException) {
                }

                // These are copied without formatting, so followersCount appears exactly as its
                // text while the other counts get locale grouping.
                s2 = insights.postsCount
                isLinkedIG = insights.isLinkedIG
                s1 = insights.username
                s3 = insights.imageUrl
                s4 = insights.followersCount
                s5 = NumberFormat.getInstance(Locale.getDefault())
                    .format(insights.profileImprsnCount)

                // Post impressions and reach are shown divided by 30, so 300 becomes 10; zero or
                // negative values show 0 without formatting.
                if (insights.postImprsnCount > 0) {
                    s7 = NumberFormat.getInstance(Locale.getDefault())
                        .format(insights.postImprsnCount / 30)
                } else {
                    s7 = "0"
                }
                if (insights.postReachCount > 0) {
                    s6 = NumberFormat.getInstance(Locale.getDefault())
                        .format(insights.postReachCount / 30)
                } else {
                    s6 = "0"
                }
            }

            // Bits 4 through 128 are set only on the local copy to record branches; the later
            // write step tests only mask 3, so they change nothing it does.
            if (isLinkedIG) {
                dirtyFlagsLocal = dirtyFlagsLocal or 8L or 32L
            } else {
                dirtyFlagsLocal = dirtyFlagsLocal or 4L or 16L
            }

            val hasInsights = insights != null
            if (dirtyFlagsLocal and 3L != 0L) {
                if (hasInsights) {
                    dirtyFlagsLocal = dirtyFlagsLocal or 128L
                } else {
                    dirtyFlagsLocal = dirtyFlagsLocal or 64L
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE: a linked account shows the three insight
            // groups and hides flContainer and the divider, and an unlinked one does the reverse.
            if (isLinkedIG) {
                linkedVisibility = 0
            } else {
                linkedVisibility = 8
            }
            if (isLinkedIG) {
                notLinkedVisibility = 8
            } else {
                notLinkedVisibility = 0
            }
            // The username stays visible for any non-null data, linked or not.
            usernameVisibility = if (hasInsights) 0 else 8
        }

        if (dirtyFlagsLocal and 3L != 0L) {
            this.flContainer.visibility = notLinkedVisibility
            // Receives imageUrl, which is null when no insights are bound.
            this.profileImage.loadProfileImage(s3)
            this.insightsLayout.visibility = linkedVisibility
            this.followersLayout.visibility = linkedVisibility
            this.postLayout.visibility = linkedVisibility
            TextBindingAdapters.setText(this.followersText, s4)
            this.divider.visibility = notLinkedVisibility
            TextBindingAdapters.setText(this.impressionsText, s5)
            TextBindingAdapters.setText(this.usernameText, s1)
            this.usernameText.visibility = usernameVisibility
            TextBindingAdapters.setText(this.engagementText, s8)
            TextBindingAdapters.setText(this.postReachText, s6)
            TextBindingAdapters.setText(this.postImpressionsText, s7)
            TextBindingAdapters.setText(this.postsText, s2)
            TextBindingAdapters.setText(this.reachText, s9)
        }
    }

    override fun setInsights(insights: InsightsData?) {
        // Assigned outside the lock; bit 1 then makes sure a later pass reads it.
        this.insights = insights
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1
        }
        // Notifies listeners of property id 8 before requestRebind schedules executeBindings.
        this.notifyPropertyChanged(8)
        this.requestRebind()
    }

    companion object {
        /**
         * Maps ids of views reached only by id to their slots 15 through 27 in the array
         * mapBindings fills.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            this.put(R.id.tvInstaAcc, 15)
            this.put(R.id.tvFollowers, 16)
            this.put(R.id.tvPosts, 17)
            this.put(R.id.flLogout, 18)
            this.put(R.id.tvInstaAccLogout, 19)
            this.put(R.id.tvProfileInsights, 20)
            this.put(R.id.tvReach, 21)
            this.put(R.id.tvImpression, 22)
            this.put(R.id.tvPostInsights, 23)
            this.put(R.id.tvPostReach, 24)
            this.put(R.id.tvPostImpression, 25)
            this.put(R.id.tvPostEng, 26)
            this.put(R.id.ivAddMore, 27)
        }
    }
}
