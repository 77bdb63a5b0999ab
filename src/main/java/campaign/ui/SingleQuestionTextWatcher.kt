/*
 * Copies a text field's current content into its question's answer on every change and reports the
 * question with the holder's position. The holder's bound question is read at change time.
 */
package campaign.ui

import android.text.Editable
import android.text.TextWatcher

class SingleQuestionTextWatcher(val holder: SingleQuestionViewHolder) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            holder.viewBinding.formdata?.answer = holder.viewBinding.etValue.text.toString()
            holder.callback.onAnswerChanged(holder.adapterPosition, holder.viewBinding.formdata!!)

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
