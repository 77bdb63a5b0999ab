/*
 * Renders a form as a list of questions, one row per Formdatum, and picks the row layout from the
 * question's type. The layout resource IDs double as view types, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on them. Each holder gets this adapter as its
 * FormCheckCallback. When the user edits a field, the holder changes its bound Formdatum and
 * reports it through onAnswerChanged, which stores it at that position in items.
 */
package campaign.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.base.choiceIterator
import app.databinding.CheckBoxFormBinding
import app.databinding.FormFieldBinding
import app.databinding.FormSpinnerBinding
import app.databinding.RadioFormBinding
import app.databinding.TextFieldFormBinding
import com.solravik.me.R
import com.solravik.me.home.data.ChoiceItem
import com.solravik.me.home.data.Formdatum
import logging.Logger

class FormQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FormCheckCallback {
    /**
     * An unmatched view type throws; each value getItemViewType returns has a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.layout_agree_question_item ->
                FormdatumViewHolder(
                    CheckBoxFormBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ),
                    this
                )
            R.layout.layout_cb_question_item -> CheckBoxQuestionViewHolder(
                FormFieldBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                this
            )
            R.layout.layout_radio_question_item -> RadioQuestionViewHolder(
                RadioFormBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                this
            )
            R.layout.layout_spinner_question_item -> SpinnerQuestionViewHolder(
                FormSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                this
            )
            R.layout.layout_single_question_item -> SingleQuestionViewHolder(
                TextFieldFormBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                this
            )
                // One watcher a field: it reads the holder's question when the text changes.
                .also { holder ->
                    holder.viewBinding.etValue.addTextChangedListener(SingleQuestionTextWatcher(holder))
                }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            R.layout.layout_agree_question_item -> {
                holder as FormdatumViewHolder
                val formdatum = items[position]
                holder.binding.formdatum = formdatum
            }
            R.layout.layout_cb_question_item -> {
                holder as CheckBoxQuestionViewHolder
                val formdatum = items[position]
                // Checkbox IDs start at a hundred times one plus the holder's position: at
                // position 2 the choices get 300, 301, 302 and so on.
                var id = (holder.adapterPosition + 1) * 100
                holder.viewBinding.formdata = formdatum
                // Removal runs from the end so the indices still to be removed stay valid; index 0
                // is left in place because CheckBoxQuestionViewHolder subtracts one from a box's
                // index to find its choice.
                if (holder.viewBinding.container.childCount > 1) {
                    // Keep the first child and drop the choices left from a previous bind
                    for (i in holder.viewBinding.container.childCount - 1 downTo 1) {
                        holder.viewBinding.container.removeViewAt(i)
                    }
                }

                formdatum.choiceIterator().forEach { value ->
                    (value as ChoiceItem)
                    val cb =
                        CheckBox(holder.viewBinding.container.context)
                    cb.id = id++
                    cb.text = value.label
                    // The checked state is set before the listener is attached, so restoring it
                    // does not report a change.
                    cb.isChecked = value.selected
                    cb.setOnCheckedChangeListener(holder)
                    holder.viewBinding.container.addView(cb)
                }
            }
            R.layout.layout_radio_question_item -> {
                holder as RadioQuestionViewHolder
                val formdatum = items[position]
                // Radio button IDs follow the same scheme: position 0 gives 100, 101 and so on.
                var id = (holder.adapterPosition + 1) * 100
                holder.viewBinding.formdata = formdatum
                // The group is emptied so that buttons from a recycled question don't remain;
                // RadioGroupCheckListener finds the chosen choice by a button's index in this
                // group.
                holder.viewBinding.rgOptions.removeAllViews()
                formdatum.choices!!.forEach { value ->
                    val rb =
                        RadioButton(holder.viewBinding.rgOptions.context)
                    rb.id = id++
                    rb.text = value.label
                    rb.isChecked = value.selected
                    holder.viewBinding.rgOptions.addView(rb)

                }
            }
            R.layout.layout_spinner_question_item -> {
                holder as SpinnerQuestionViewHolder
                val formdatum = items[position]
                holder.binding.formdatum = formdatum

                // Only the first selected choice is applied; if none is selected, the spinner's
                // selection is left as it is.
                for ((index, value) in formdatum.choices!!.withIndex()) {
                    if (value.selected) {

                        holder.binding.spinner.setSelection(index)
                        break
                    }

                }
            }
            R.layout.layout_single_question_item -> {
                holder as SingleQuestionViewHolder
                val formdatum = items[position]
                holder.viewBinding.formdata = formdatum
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val formdatum = items[position]
        // Text or textarea gives a text field, select a spinner, radio a radio group and checkbox
        // a list of check boxes; any other type falls back to the agree layout.
        return if (formdatum.type == "textarea" ||
            formdatum.type == "text"
        ) {
            R.layout.layout_single_question_item
        } else if (formdatum.type!! == "select") {
            R.layout.layout_spinner_question_item
        } else if (formdatum.type!! == "radio") {
            R.layout.layout_radio_question_item
        } else {
            if (formdatum.type!! == "checkbox") R.layout.layout_cb_question_item
            else R.layout.layout_agree_question_item
        }
    }

    /**
     * The questions shown, by position; callers fill or replace it, and onAnswerChanged writes
     * answers back into it.
     */
    var items = arrayListOf<Formdatum>()

    override fun onAnswerChanged(position: Int, formData: Formdatum) {
        Logger.d(formData.toString())
        // Stores the edited question at the position the holder reported, after logging it.
        items[position] = formData
    }
}
