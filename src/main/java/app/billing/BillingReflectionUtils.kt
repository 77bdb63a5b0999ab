package app.billing

import android.content.Context

/** Calls a method of a class looked up by name in the app's class loader, so nothing links to it. */
object BillingReflectionUtils {
  fun invokeMethod(context: Context, className: String, methodName: String, obj: Any?, args: Array<Any?>): Any? =
    Class.forName(className, false, context.classLoader).methods
      .first { it.name == methodName && it.parameterTypes.size == args.size }
      .invoke(obj, *args)
}
