/*
 * Declares a serializable callback receiving one result of any type, or null.
 */
package com.solravik.me.home.callbacks

import java.io.Serializable

interface ResultCallback : Serializable {
  fun setResult(result: Any?)
}
