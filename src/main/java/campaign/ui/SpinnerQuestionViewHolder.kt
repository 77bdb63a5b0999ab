/*
 * A row for a spinner question. On each selection it marks only the picked choice in the bound
 * form data and reports the row to the callback.
 */
package campaign.ui

import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FormSpinnerBinding

/** A questionnaire row answered by picking one choice from a spinner. */
class SpinnerQuestionViewHolder(val binding: FormSpinnerBinding, val callback: FormCheckCallback) :
    RecyclerView.ViewHolder(binding.root), AdapterView.OnItemSelectedListener {

    init {
        binding.spinner.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With no form data bound, there is nothing to update.
        val formdatum = binding.formdatum ?: return
        // Leaves exactly one choice selected. For example, picking position 2 of 4 choices sets
        // the flags to false, false, true, false.
        formdatum.choices?.forEachIndexed { index, choice -> choice.selected = index == position }
        callback.onAnswerChanged(adapterPosition, formdatum)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
