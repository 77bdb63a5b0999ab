/*
 * Mirrors every keystroke in the text field into the email property of the fragment's bound view
 * model, replacing the whole value each time.
 */
package app.profile.listeners

import android.text.Editable
import android.text.TextWatcher
import com.solravik.me.profile.fragments.PersInfoFragment

class PersInfoSecondaryTextWatcher(val fragment: PersInfoFragment): TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Nothing is stored if the binding or its view model is null.
        fragment.viewDataBinding?.viewModel?.email = s.toString()
    }
}
