/*
 * Runs an in-app purchase query through a shared AddVideoDescFragment instance, created on first
 * use, then logs and clears the collected purchase details. The query runs only when the Play
 * Billing Purchase class can be loaded and the instance reports its service as connected. A flag
 * from HomeViewModelHolder picks a purchase-history query or a plain purchases query.
 */
package app.billing

import android.content.Context

internal object PurchaseHistoryHelper {

  @JvmStatic
  fun queryPurchaseHistory(context: Context) {
    if (a5.a_2.b(PurchaseHistoryHelper::class.java)) {
      return
    }
    try {
      // If the class cannot be found, the method returns without doing anything.
      ClassLoaderHelper.findClass("com.android.billingclient.api.Purchase") ?: return

      val companion = AddVideoDescFragment.Companion
      // Creates the shared instance on first use.
      val instance: AddVideoDescFragment = synchronized(companion) {
        // The check and the setting of the initialized flag happen under the companion's lock, so
        // concurrent calls on this path create at most one instance.
        if (AddVideoDescFragment.getInitialized().get()) {
          AddVideoDescFragment.getInstance()
        } else {
          companion.createInstance(context)
          AddVideoDescFragment.getInitialized().set(true)
          AddVideoDescFragment.getInstance()
        }
      } ?: return

      // If the service is not connected, no query is sent and clearCache is not scheduled.
      if (!companion.isServiceConnected().get()) {
        return
      }

      // Both branches hand clearCache over as the completion runnable, so logging and clearing
      // depend on the instance running it.
      if (HomeViewModelHolder.shouldQueryPurchaseHistory()) {
        val queryPurchaseHistoryRunnable = Runnable { clearCache() }
        if (!a5.a_2.b(instance)) {
          try {
            instance.queryPurchaseHistoryAsync(
              "inapp",
              QueryPurchaseHistoryTask(instance, queryPurchaseHistoryRunnable)
            )
          } catch (e: Throwable) {
            a5.a_2.a(e, instance)
          }
        }
      } else {
        instance.queryPurchases("inapp", Runnable { clearCache() })
      }
    } catch (e: Throwable) {
      a5.a_2.a(e, PurchaseHistoryHelper::class.java)
    }
  }

  // Logs the collected purchases, then drops them.
  private fun clearCache() {
    if (a5.a_2.b(this)) {
      return
    }
    try {
      val companion = AddVideoDescFragment.Companion
      HomeViewModelHolder.logPurchases(companion.getPurchaseDetails(), companion.getSkuDetails())
      // Only purchase details are emptied; the SKU details collection is left as it is.
      companion.getPurchaseDetails().clear()
    } catch (e: Throwable) {
      a5.a_2.a(e, this)
    }
  }
}
