package campaign.ui

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FormFieldBinding

class CheckBoxQuestionViewHolder(
    var viewBinding: FormFieldBinding,
    var callback: FormCheckCallback
) :
    RecyclerView.ViewHolder(viewBinding.root),
    CompoundButton.OnCheckedChangeListener {
    /**
     * If formdata is null, toggles are ignored; otherwise the matching choice is updated and the
     * whole Formdatum is reported with its adapter position.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (viewBinding.formdata != null) {
            // The first child of the container is not a choice, hence the offset
            val choice =
                viewBinding.formdata?.choices?.get(viewBinding.container.indexOfChild(buttonView) - 1)
            choice?.selected = isChecked
            callback.onAnswerChanged(adapterPosition, viewBinding.formdata!!)
        }
    }
}
