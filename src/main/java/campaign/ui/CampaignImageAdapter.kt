/*
 * Displays a list of campaign entries, each row showing an image and a title. Rows are read from
 * the public images list by position. onCreateViewHolder inflates one CampaignItemBinding per view
 * holder, and onBindViewHolder loads the entry's image with Glide into the icon view and writes
 * its title.
 */
package campaign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CampaignItemBinding
import com.bumptech.glide.Glide
import com.solravik.me.home.data.CampaignImageItem

class CampaignImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list; getItemCount and binding both read it directly.
     */
    val images = arrayListOf<CampaignImageItem>()

    class CampaignImageViewHolder(var binding: CampaignItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CampaignImageViewHolder(
            CampaignItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CampaignImageViewHolder
        val item = images[position]
        Glide.with(holder.itemView.context)
            .load(
                item.image
            )
            .into(holder.binding.icon)
        holder.binding.tvCampaignName.text = item.title
    }

    override fun getItemCount() = images.size
}
