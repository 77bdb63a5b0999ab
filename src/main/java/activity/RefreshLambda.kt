package activity

class RefreshLambda(private val presenter: ActivityDataSourceFactory) : () -> Unit {

   override operator fun invoke() {
      // Does nothing until resultLiveData holds a value; otherwise refreshes it.
      presenter.getLiveData().value?.refresh()
   }
}
