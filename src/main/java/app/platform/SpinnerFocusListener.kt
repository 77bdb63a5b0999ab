package app.platform

import android.view.View

/**
 * Only logs focus changes and keeps no state, so one shared object instance is enough.
 */
object SpinnerFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        qf.a_2.a.v("MaterialSpinner, onFocusChange hasFocus=" + hasFocus)
    }
}
