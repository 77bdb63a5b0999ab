/*
 * RecyclerView adapter over a public list of EarningItem. Each row inflates layout_earning_item
 * through data binding and gets its item set when bound.
 */
package earnings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EarningItemBindingBase
import com.solravik.me.R
import com.solravik.me.home.data.EarningItem

/** The earnings screen's payouts, one row each. */
class EarningAdapter : RecyclerView.Adapter<EarningAdapter.EarningViewHolder>() {
    /**
     * Callers change this list directly; nothing here notifies the adapter, so they have to.
     */
    val items = ArrayList<EarningItem>()

    class EarningViewHolder(val binding: EarningItemBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarningViewHolder =
        EarningViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_earning_item, parent, false)
        )

    override fun onBindViewHolder(holder: EarningViewHolder, position: Int) {
        holder.binding.setEarningItem(items[position])
        // Applies the binding at once rather than on the next frame, so the row shows its item
        // when first laid out.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
