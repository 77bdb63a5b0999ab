/*
 * Keeps a radio question's choices in step with the checked button. The checked button's index in
 * the group marks that choice selected and clears all the others. The whole question is then
 * reported with the holder's position.
 */
package campaign.ui

import android.widget.RadioGroup
import app.base.choiceIterator
import com.solravik.me.home.data.ChoiceItem

class RadioGroupCheckListener(val holder: RadioQuestionViewHolder) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val selectedItem: Int? = group?.indexOfChild(group.findViewById(checkedId))

        val formdata = holder.viewBinding.formdata
        if (formdata != null) {
            formdata.choiceIterator().withIndex().forEach { (index, item) ->
                item as ChoiceItem
                holder.viewBinding.formdata?.choices?.get(index)?.selected = index == selectedItem
            }
            holder.callback.onAnswerChanged(holder.adapterPosition, holder.viewBinding.formdata!!)
        }
    }

}
