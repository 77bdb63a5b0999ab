/*
 * Holds a radio question row and registers a RadioGroupCheckListener on its group once, at
 * creation.
 */
package campaign.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioFormBinding

class RadioQuestionViewHolder(var viewBinding: RadioFormBinding, var callback: FormCheckCallback) : RecyclerView.ViewHolder(viewBinding.root) {
    init {
        viewBinding.rgOptions.setOnCheckedChangeListener(RadioGroupCheckListener(this))
    }
}
