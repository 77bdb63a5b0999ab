/*
 * Open Application subclass with no behaviour of its own.
 */
package core

import android.app.Application

open class BaseApplication : Application()
