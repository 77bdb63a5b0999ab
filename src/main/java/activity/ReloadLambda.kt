/*
 * Invalidates the factory's current data source, if one exists, forcing a reload.
 */
package activity

class ReloadLambda(private val presenter: ActivityDataSourceFactory) : () -> Unit {

   override operator fun invoke() {
      presenter.getLiveData().value?.invalidate()
   }
}
