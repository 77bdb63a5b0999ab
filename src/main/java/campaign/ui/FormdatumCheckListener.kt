/*
 * Copies the checkbox state into the bound Formdatum, then reports the row's adapter position and
 * that item to the holder's FormCheckCallback; if no item is bound, the !! throws.
 */
package campaign.ui

import android.widget.CompoundButton

class FormdatumCheckListener(
    private val viewHolder: FormdatumViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean
    ) {
        viewHolder.binding.formdata?.selected = isChecked
        viewHolder.callback.onAnswerChanged(
            viewHolder.adapterPosition,
            viewHolder.binding.formdata!!
        )
    }

}
