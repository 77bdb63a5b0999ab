/*
 * Calls retry on the factory's current data source, if there is one.
 */
package app.leaderboard

class RefreshLambda(val viewModel: LeaderBoardDataSourceFactory) : () -> Unit {
    override fun invoke() {
        viewModel.sourceLiveData.value?.retry()
    }
}
