package activity

class RefreshLambda(private val presenter: ActivityDataSourceFactory) : () -> Unit {

   override operator fun invoke() {
      // Does nothing until resultLiveData holds a value; otherwise invalidates it, so a fresh source loads again.
      presenter.getLiveData().value?.invalidate()
   }
}
