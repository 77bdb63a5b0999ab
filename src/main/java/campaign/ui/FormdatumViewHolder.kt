/*
 * Holds a checkbox row's binding and callback, and attaches one FormdatumCheckListener at
 * construction so every later check change goes through it.
 */
package campaign.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxFormBinding

class FormdatumViewHolder(
    var binding: CheckBoxFormBinding,
    var callback: FormCheckCallback
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.cbCheck.setOnCheckedChangeListener(
            FormdatumCheckListener(
                this
            )
        )
    }

}
