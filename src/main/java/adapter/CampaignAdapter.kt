/*
 * Feeds an ArrayAdapter's list of CampaignData into views: for each position it inflates
 * layout_chart_item through data binding and binds that campaign to it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.CampaignChartsBinding
import com.solravik.me.R
import com.solravik.me.home.data.CampaignData

/** The performance screen's campaigns, each drawn as its card of charts. */
class CampaignAdapter(context: Context, campaigns: ArrayList<CampaignData>) :
    ArrayAdapter<CampaignData>(context, 0, campaigns) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: CampaignChartsBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_chart_item, parent, false)
        binding.setCampaign(getItem(position))
        // Runs the bindings now rather than at the next frame, so the root returned below already
        // shows the campaign.
        binding.executePendingBindings()
        return binding.root
    }
}
