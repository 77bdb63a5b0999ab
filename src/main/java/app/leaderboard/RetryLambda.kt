package app.leaderboard

import androidx.paging.DataSource as Callback2

class RetryLambda(val viewModel: LeaderBoardDataSourceFactory) : () -> Unit {
    override fun invoke() {
        (viewModel.sourceLiveData.value as? Callback2<*, *>)?.invalidate()
    }
}
