/*
 * Shows paged leaderboard entries in a RecyclerView, with an optional last row for load status.
 * Each layout resource id is also the view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder all switch on the same ids. An entry gets the header layout when its earning
 * differs from the entry before it, and the plain layout when it repeats it. setNetworkState adds,
 * removes or redraws the status row so that the notifications match getItemCount.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.campaign.NetworkStateViewHolder
import app.databinding.LeaderBoardEntryBinding
import app.databinding.LeaderBoardItemBinding2
import androidx.paging.PagedListAdapter
import app.home.state.NetworkState

import com.solravik.me.R
import com.solravik.me.home.data.LeaderBoardItem

class LeaderBoardAdapter(private val retryCallback: () -> Unit,
                         private val listener: LeaderItemClickListener) : PagedListAdapter<LeaderBoardItem, RecyclerView.ViewHolder>(LeaderBoardDiffCallback()) {
    /**
     * A null state or the success state means there is no status row.
     */
    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.layout_leader_board_header_item -> {
                var leaderBoardHeaderViewHolder =  holder as LeaderBoardHeaderViewHolder
                val leaderBoardItem = getItem(position)
                leaderBoardHeaderViewHolder.binding.setLeaderBoardItem(leaderBoardItem)
            }
            R.layout.layout_leader_item -> {
                (holder as LeaderBoardItemViewHolder).binding.setLeaderBoardItem(getItem(position))
            }
            // The status row is always bound with the adapter's current networkState.
            R.layout.network_state_item -> (holder as NetworkStateViewHolder).bindState(
                    networkState
            )
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            R.layout.layout_leader_board_header_item -> {
                val leaderBoardItemBinding2 = DataBindingUtil.inflate<LeaderBoardItemBinding2>(
                    LayoutInflater.from(parent.context),
                    R.layout.layout_leader_board_header_item, parent, false
                )
                LeaderBoardHeaderViewHolder(leaderBoardItemBinding2, listener)
            }
            R.layout.layout_leader_item -> {
                val leaderBoardEntryBinding = DataBindingUtil.inflate<LeaderBoardEntryBinding>(
                    LayoutInflater.from(parent.context),
                        R.layout.layout_leader_item, parent, false
                )
                LeaderBoardItemViewHolder(leaderBoardEntryBinding, listener)
            }
            R.layout.network_state_item -> NetworkStateViewHolder.create(parent, retryCallback)
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    private fun hasNetworkRow() =
            networkState != null && networkState != NetworkState.factory.success

    /**
     * The status row is one extra position after all paged entries.
     */
    override fun getItemCount(): Int =
            super.getItemCount() + if (hasNetworkRow()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // This check comes first because the last position has no paged item behind it when the
        // status row is shown.
        return if (hasNetworkRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            // With earnings 100, 100, 80: position 0 gets a header, position 1 matches the entry
            // before it and gets the plain layout, and position 2 differs and gets a header.
            if ( position > 0 && getItem(position - 1)?.earning == getItem(position)?.earning)
                return R.layout.layout_leader_item
            else R.layout.layout_leader_board_header_item
        }
    }

    /**
     * Compares whether the status row existed before and after the change. For example, with 20
     * entries, going from null to a loading state inserts position 20. Going from loading to an
     * error state keeps the row, so position 20 is changed instead.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasNetworkRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasNetworkRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the index of the status row, because that row comes
                // right after the last entry.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    class LeaderBoardDiffCallback : DiffUtil.ItemCallback<LeaderBoardItem>() {
        override fun areItemsTheSame(oldItem: LeaderBoardItem, newItem: LeaderBoardItem): Boolean {
            return false
        }

        /**
         * Content equality uses LeaderBoardItem's equals.
         */
        override fun areContentsTheSame(oldItem: LeaderBoardItem, newItem: LeaderBoardItem): Boolean {
            return oldItem == newItem
        }
    };
}
