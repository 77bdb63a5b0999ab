package app.billing

import android.content.Context

/** Calls a method of a class looked up by name in the app's class loader, so nothing links to it. */
object BillingReflectionUtils {
  /** Null when the class or a method of that name taking that many arguments is missing. */
  fun invokeMethod(context: Context, className: String, methodName: String, obj: Any?, args: Array<Any?>): Any? {
    val type = try {
      Class.forName(className, false, context.classLoader)
    } catch (e: ClassNotFoundException) {
      return null
    }
    val method = type.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == args.size } ?: return null
    return method.invoke(obj, *args)
  }
}
