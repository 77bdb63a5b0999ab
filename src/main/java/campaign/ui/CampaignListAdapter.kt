/*
 * Shows a list of campaigns in a RecyclerView. Each row binds one CampaignItem, formats its date
 * and description, loads its image with Glide and labels its action button from the approval and
 * apply fields. Each CampaignViewHolder keeps the adapter's click callback and attaches
 * CampaignClickListener to the row and the button, and those listeners use the transition names
 * set here. DiffUtil compares submitted lists through CampaignDiffCallback.
 */
package campaign.ui

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignItemBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solravik.me.R
import com.solravik.me.home.data.CampaignItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CampaignListAdapter(
    private val clickCallback: CampaignClickCallback?
) : ListAdapter<CampaignItem, CampaignListAdapter.CampaignViewHolder>(
    CampaignDiffCallback()
) {

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindCount++

        holder.binding.item = item

        // View.transitionName exists only from API 21, so older devices skip it; these names match
        // the strings CampaignClickListener pairs with these views.
        if (Build.VERSION.SDK_INT >= 21) {
            holder.binding.tvCampaignName.transitionName = item.title
        }

        if (Build.VERSION.SDK_INT >= 21) {
            holder.binding.tvCampaignDesc.transitionName = item.description
        }
        // Html.fromHtml parses any markup in the description, and toString keeps only its plain
        // text; a null description becomes an empty string.
        holder.binding.tvCampaignDesc.text = Html.fromHtml(item.description ?: "").toString()
        // A createdAt that is null or fails to parse gives a null date, and Kotlin string
        // concatenation renders that as the text null.
        holder.binding.tvCampaignDate.text =
            "Posted on : " + getDateFormatted(item.createdAt)

        if (Build.VERSION.SDK_INT >= 21) {
            holder.binding.tvCampaignDate.transitionName = item.createdAt
        }

        if (Build.VERSION.SDK_INT >= 21) {
            holder.binding.ivCampaign.transitionName = item.image
        }
        Glide.with(holder.binding.ivCampaign.context)
            .load(item.image)
            .placeholder(R.drawable.ic_profile_background)
            .error(R.drawable.ic_profile_background)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_profile_background)
                    .clone()
            ).into(holder.binding.ivCampaign)

        // hasApprove may hold a real null or the string null, and both count as no application;
        // the button then reads Apply Now and is enabled only when isApplyEnable is 1.
        if (item.hasApprove == null || item.hasApprove.equals("null")) {
            if (item.isApplyEnable != null && item.isApplyEnable == 1) {
                holder.binding.actionButton.setText("Apply Now")
                holder.binding.actionButton.setEnabled(true)
            } else {
                holder.binding.actionButton.setText("Application Closed")
                holder.binding.actionButton.setEnabled(false)
            }
        } else {
            // Codes map as follows: 0 to Applied, 1, 4 or 5 to Approved, 2 to Improve and 3 to
            // Apply Now. Any other code leaves the button's text and enabled state as the recycled
            // view last had them.
            if (item.hasApprove.equals("0")) {
                holder.binding.actionButton.setText("Applied")
                holder.binding.actionButton.setEnabled(false)
            } else if (item.hasApprove.equals("1") || item.hasApprove.equals("4") || item.hasApprove.equals(
                    "5"
                )
            ) {
                holder.binding.actionButton.setText("Approved")
                holder.binding.actionButton.setEnabled(false)
            } else if (item.hasApprove.equals("2")) {
                holder.binding.actionButton.setText("Improve")
                holder.binding.actionButton.setEnabled(true)
            } else if (item.hasApprove.equals("3")) {
                holder.binding.actionButton.setText("Apply Now")
                holder.binding.actionButton.setEnabled(true)
            }
        }

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        return CampaignViewHolder(
            CampaignItemBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), clickCallback
        )
    }

    companion object {
        /**
         * Keeps only the date part of a timestamp in yyyy-MM-dd HH:mm:ss form. It returns null for
         * null input or for text that fails to parse, and both formats use the device locale.
         */
        fun getDateFormatted(createdAt: String?): String? {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            if (createdAt == null) {
                return null
            }
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date: Date
            val output: String
            try {
                date = inputFormat.parse(createdAt)
                output = outputFormat.format(date)
            } catch (pe: ParseException) {
                return null
            }
            return output
        }
    }

    class CampaignViewHolder(
        val binding: CampaignItemBinding2,
        var callback: CampaignClickCallback?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Counts how many times onBindViewHolder has bound this holder.
         */
        var bindCount = 0

        init {
            binding.root.setOnClickListener(CampaignClickListener(this, 0))
            binding.actionButton.setOnClickListener(CampaignClickListener(this, 1))
        }
    }

    class CampaignDiffCallback : DiffUtil.ItemCallback<CampaignItem>() {
        /**
         * Returning false makes DiffUtil treat every new item as different from every old one, so
         * each submitted list replaces rows rather than updating them in place, and
         * areContentsTheSame is never reached.
         */
        override fun areItemsTheSame(oldItem: CampaignItem, newItem: CampaignItem): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CampaignItem, newItem: CampaignItem): Boolean {
            return oldItem == newItem
        }
    }
}
