/*
 * Holds the data-bound view for a leaderboard header row. Taps on its root layout go to a
 * ClickDispatcher built around this holder.
 */
package app.leaderboard

import androidx.recyclerview.widget.RecyclerView

import app.base.ClickDispatcher
import app.databinding.LeaderBoardItemBinding2

class LeaderBoardHeaderViewHolder constructor(val binding: LeaderBoardItemBinding2,
                                                val callback: LeaderItemClickListener
) : RecyclerView.ViewHolder(
        binding.root) {
    companion object {
        val viewType: Int = 0
    }

    init {
        binding.rootLayout.setOnClickListener(ClickDispatcher(this))
    }
}
