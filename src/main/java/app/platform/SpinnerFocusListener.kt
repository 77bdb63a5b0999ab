/*
 * Focus listener whose only effect is a verbose log of the new focus state.
 */
package app.platform

import timber.log.Timber

import android.view.View

object SpinnerFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        Timber.v("MaterialSpinner, onFocusChange hasFocus=" + hasFocus)
    }
}
