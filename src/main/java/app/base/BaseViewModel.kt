/*
 * Declares an abstract ViewModel base that adds no members.
 */
package app.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
