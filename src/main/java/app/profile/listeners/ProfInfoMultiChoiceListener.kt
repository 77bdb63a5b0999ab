/*
 * Keeps the form's selected-key lists in step with a multi-choice dialog: type 0 edits the
 * category selection and any other type edits the talent selection. On each click it copies the
 * current list, adds or removes the key of the option at the clicked index, and stores the new
 * list on the form data. It then assigns the form data back to the binding.
 */
package app.profile.listeners

import android.content.DialogInterface
import com.solravik.me.profile.fragments.ProfInfoFragment
import app.home.state.TalentSelection as ProfInfoFormData

class ProfInfoMultiChoiceListener(private val fragment: ProfInfoFragment, private val type: Int): DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int, isChecked: Boolean) {
        when(type) {
            0 -> {
                val formData: ProfInfoFormData? = fragment.profInfoBinding.formData
                if (formData != null) {
                    // Each click builds a new list and leaves the previous one unchanged.
                    val list: ArrayList<String>
                    if(isChecked) {
                        list = arrayListOf()
                        // The which index refers to categoryOptions, so that list's order must
                        // match the dialog's items: checking the third item adds the key at
                        // categoryOptions[2].
                        list.addAll(formData?.selectedCategories!!)
                        // Nothing checks for duplicates, so a key already present is added
                        // again.
                        list.add(formData?.categoryOptions?.get(which)?.key!!)
                        formData?.selectedCategories = list
                    } else {
                        list = arrayListOf()
                        list.addAll(formData?.selectedCategories!!)
                        // remove drops only the first matching key; an absent key leaves the
                        // list as it was.
                        list.remove(formData.categoryOptions?.get(which)?.key!!)
                        formData?.selectedCategories = list
                    }
                }

                // This assignment runs even when formData is null, so the binding's form data is
                // set back to null.
                fragment.profInfoBinding.formData = formData
            }
            else -> {
                val formData: ProfInfoFormData? = fragment.profInfoBinding.formData
                if (formData != null) {
                    val list: ArrayList<String>
                    if(isChecked) {
                        list = arrayListOf()
                        list.addAll(formData?.selectedTalents!!)
                        // The which index refers to talentOptions, so that list's order must match
                        // the talent dialog's items.
                        list.add(formData?.talentOptions?.get(which)?.key!!)
                        formData?.selectedTalents = list
                    } else {
                        list = arrayListOf()
                        list.addAll(formData?.selectedTalents!!)
                        list.remove(formData.talentOptions?.get(which)?.key!!)
                        formData?.selectedTalents = list
                    }
                }

                fragment.profInfoBinding.formData = formData
            }
        }
    }

}
