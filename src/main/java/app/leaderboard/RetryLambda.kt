/*
 * Invalidates the factory's current data source, if there is one.
 */
package app.leaderboard

class RetryLambda(val viewModel: LeaderBoardDataSourceFactory) : () -> Unit {
    override fun invoke() {
        viewModel.sourceLiveData.value?.invalidate()
    }
}
