/*
 * Adds an EditText extension that forwards only the final text after each change, as a String, to
 * a caller-supplied lambda.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

inline fun EditText.addAfterTextChanged(crossinline afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable arrives as the text "null", because Kotlin's toString on a nullable
            // receiver yields that string.
            afterTextChanged.invoke(editable.toString())
        }
    })
}
