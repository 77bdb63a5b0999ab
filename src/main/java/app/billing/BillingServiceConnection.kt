/*
 * Stores a billing service interface in BillingState.service when the billing connection comes up.
 * It obtains the interface by calling the Stub class's asInterface on the binder through
 * BillingReflectionUtils. If CrashShieldHandler has flagged that class, or the call throws, null
 * is stored instead. Disconnects are ignored.
 */
package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class BillingServiceConnection : ServiceConnection {
  override fun onServiceConnected(name: ComponentName, service: IBinder) {
    val context: Context = FacebookSdk.getApplicationContext()
    var billingService: Any? = null
    // Resolves the billing service interface from the binder via reflection.
    if (!CrashShieldHandler.isObjectCrashing(BillingReflectionUtils::class.java)) {
      try {
        billingService = BillingReflectionUtils.invokeMethod(
          context,
          "com.android.vending.billing.IInAppBillingService\$Stub",
          "asInterface",
          null,
          arrayOf<Any?>(service)
        )
      } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, BillingReflectionUtils::class.java)
      }
    }
    // This is written even when resolution failed, so a reconnect that fails replaces an earlier
    // service with null.
    BillingState.service = billingService
  }

  override fun onServiceDisconnected(name: ComponentName) {
  }
}
