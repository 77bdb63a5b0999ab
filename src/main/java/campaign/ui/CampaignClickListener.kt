/*
 * Handles taps on a campaign row and on its action button. It collects shared-element pairs for
 * the views whose text or image is present and passes them, with the bound CampaignItem, to the
 * holder's callback. The item is read from the holder's binding at tap time, so it is whatever
 * CampaignListAdapter last bound to that holder. Mode 0 is attached to the row root and mode 1 to
 * the action button, and both branches run the same steps.
 */
package campaign.ui

import android.text.TextUtils
import android.view.View
import com.solravik.me.home.data.CampaignItem

class CampaignClickListener(
    private val holder: CampaignListAdapter.CampaignViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // A holder tapped before any item is bound has a null item, and then the tap does
                // nothing.
                val item: CampaignItem? = holder.binding.item
                if (item != null) {
                    // Each pair ties a view to the same string that CampaignListAdapter set as
                    // that view's transitionName, so the next screen can match views by those
                    // names.
                    val sharedElements =
                        ArrayList<Pair<View, String>>()
                    // TextUtils.isEmpty is true for both null and empty strings, so only fields
                    // with text become pairs; for example, an item with a title and an image but
                    // no description or date yields two pairs.
                    if (!TextUtils.isEmpty(item.title)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignName,
                                item.title!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.description)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignDesc,
                                item.description!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.createdAt)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignDate,
                                item.createdAt!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.image)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.ivCampaign,
                                item.image!!
                            )
                        )
                    }
                    // With no callback the tap is ignored; the array is empty when all four fields
                    // are blank.
                    if (holder.callback != null) {
                        holder.callback!!.navigateToCampaign(
                            item,
                            sharedElements.toTypedArray<Pair<View, String>>()
                        )
                    }
                }
            }
            else -> {
                // Any mode other than 0, here the action button, builds the same pairs and makes
                // the same navigation call.
                val item: CampaignItem? = holder.binding.item
                if (item != null) {
                    val sharedElements =
                        ArrayList<Pair<View, String>>()
                    if (!TextUtils.isEmpty(item.title)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignName,
                                item.title!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.description)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignDesc,
                                item.description!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.createdAt)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.tvCampaignDate,
                                item.createdAt!!
                            )
                        )
                    }
                    if (!TextUtils.isEmpty(item.image)) {
                        sharedElements.add(
                            Pair<View, String>(
                                holder.binding.ivCampaign,
                                item.image!!
                            )
                        )
                    }
                    if (holder.callback != null) {
                        holder.callback!!.navigateToCampaign(
                            item,
                            sharedElements.toTypedArray<Pair<View, String>>()
                        )
                    }
                }
            }
        }
    }
}
