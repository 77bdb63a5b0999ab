package app.billing

/** The in-app billing service object bound last, or null when it couldn't be resolved. */
object BillingState {
  var service: Any? = null
}
