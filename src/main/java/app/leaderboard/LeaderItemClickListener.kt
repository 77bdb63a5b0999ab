package app.leaderboard

import com.solravik.me.home.data.LeaderBoardItem

/** Told which creator's row of the leaderboard was tapped. */
interface LeaderItemClickListener {
    fun onItemClick(leaderBoardItem: LeaderBoardItem)
}
