package app.leaderboard

import app.home.adapter.Callback2

class RetryLambda(val viewModel: LeaderBoardDataSourceFactory) : () -> Unit {
    override fun invoke() {
        (viewModel.sourceLiveData.value as? Callback2)?.invalidate()
    }
}
