/*
 * Professional-info profile screen: the fragment loads the talent's form data, lets the user pick
 * talents, categories and a talent manager in dialogs, and saves those choices. onCreate builds
 * the ProfileViewModel and hooks its uiState to a CallbackDispatcher, so onViewCreated and the
 * save branch of onClick can call it afterwards. Both the initial fetch and the save read the
 * talent id and access token from UserSessionPrefs. The form starts with no data, and the dialog
 * and save branches read the binding's formData.
 */
package com.solravik.me.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import callbacks.SessionUtils
import com.solravik.me.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.TalentFormBindingBase
import app.profile.listeners.ProfInfoMultiChoiceListener
import app.profile.listeners.ProfileDialogClickListener
import app.prefs.UserSessionPrefs
import app.profile.update.ProfileViewModel

class ProfInfoFragment : BaseFragment(), View.OnClickListener {

    lateinit var profileViewModel: ProfileViewModel
    lateinit var profInfoBinding: TalentFormBindingBase

    companion object {
        const val defaultMode = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reports the screen name to Firebase Analytics only when the fragment already has a host
        // activity.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity!!)
                .setCurrentScreen(activity!!, "ProfessionalInfoFragment", null)
        }

        // Registered with this fragment as lifecycle owner, so the callback lasts only as long as
        // the fragment does.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            hideLoading()
            // Disabling the callback before onBackPressed lets the press reach the next handler
            // instead of re-entering this one.
            isEnabled = false
            hideLoading()
            requireActivity().onBackPressed()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.selectTalent -> {
                val formData = profInfoBinding.formData!!
                // Items stay empty until the talents have been loaded
                var list = arrayOf<String>()
                if (!formData.talents.isNullOrEmpty()) {
                    // Builds a names array parallel to the talents list, so dialog row i stands
                    // for talent i.
                    list = Array(formData.talents?.size!!) {
                        formData.talents?.get(it)?.getTalentName()!!
                    }
                }

                // The talentSelections array supplies the initial checked state of each row and
                // must have the same length as the names array.
                val selectedTalents = profInfoBinding.formData?.talentSelections!!
                AlertDialog.Builder(context!!)
                    .setTitle("Select Talent")
                    .setMultiChoiceItems(
                        list,
                        selectedTalents,
                        ProfInfoMultiChoiceListener(this, 1)
                    )
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Cancel", null)
                    .show()
            }

            R.id.selectCategory -> {
                val formData = profInfoBinding.formData!!
                var list = arrayOf<String>()
                if (!formData.categories.isNullOrEmpty()) {
                    // Same parallel-array scheme as talents: row i is category i, with the check
                    // state taken from categorySelections.
                    list = Array(formData.categories?.size!!) {
                        formData.categories?.get(it)?.getCategoryName()!!
                    }
                }
                val selectedCategories = profInfoBinding.formData?.categorySelections!!

                AlertDialog.Builder(context!!)
                    .setTitle("Select Category")
                    .setMultiChoiceItems(
                        list,
                        selectedCategories,
                        ProfInfoMultiChoiceListener(this, 0)
                    )
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Cancel", null)
                    .show()
            }

            R.id.talentManager -> {

                val formData = profInfoBinding.formData!!
                var selIdx = formData.talentManagerIndex
                // Index 0 is treated as no choice; -1 tells setSingleChoiceItems to check no row.
                // A stored index of 0 opens the dialog with nothing checked, while 2 checks the
                // third manager.
                if (selIdx == 0) selIdx = -1

                val managerData = profInfoBinding.formData!!
                var list = arrayOf<String>()
                if (!managerData.talentManagers.isNullOrEmpty()) {
                    list = Array(managerData.talentManagers?.size!!) {
                        managerData.talentManagers?.get(it)?.getManagerName()!!
                    }
                }

                AlertDialog.Builder(context!!)
                    .setTitle("Select Talent Manager")
                    .setSingleChoiceItems(
                        list,
                        selIdx,
                        ProfileDialogClickListener(this)
                    )
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("Cancel", null)
                    .show()
            }

            // Only non-null values go into the request map, so fields with nothing selected are
            // left out.
            R.id.btnSave -> {
                val manager = profInfoBinding.formData?.talentManager
                val talents = profInfoBinding.formData?.selectedTalents?.joinToString()
                val categories = profInfoBinding.formData?.selectedCategories?.joinToString()

                val map = HashMap<String, String>()
                if (manager != null)
                    map["talent_manager"] = manager
                if (talents != null)
                    // joinToString uses ", " as separator, so selections "5" and "7" are sent as
                    // "[5, 7]".
                    map["selected_talents"] = "[$talents]"
                if (categories != null)
                    map["selected_categories"] = "[$categories]"

                // The loading indicator is shown before the request is started.
                showLoading()
                val talentId = SessionUtils.getTalentId(UserSessionPrefs.getInstance(context!!))
                val authToken = UserSessionPrefs.getInstance(context!!).getAccessToken2()!!

                profileViewModel.saveFields(talentId, authToken, map)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileViewModel = ViewModelProvider(
            this,
            ViewModelFactory()
        )[ProfileViewModel::class.java]

        // Observes the view model's uiState with this fragment as owner, passing updates to a
        // CallbackDispatcher built on it.
        reObserve(profileViewModel.uiState, this, CallbackDispatcher(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        profInfoBinding = TalentFormBindingBase.inflate(inflater, container, false)
        // The binding starts without form data; the dialog and save branches of onClick take
        // formData with a non-null assertion.
        profInfoBinding.formData = null

        return profInfoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown before fetchItem, so the indicator covers the initial load of the form.
        showLoading()
        profInfoBinding.inputManager.setOnClickListener(this)
        profInfoBinding.inputTalent.setOnClickListener(this)
        profInfoBinding.inputCategory.setOnClickListener(this)
        profInfoBinding.btnSave.setOnClickListener(this)

        val talentId = SessionUtils.getTalentId(UserSessionPrefs.getInstance(context!!))
        val authToken = UserSessionPrefs.getInstance(context!!).getAccessToken2()!!

        // Needs profileViewModel, which onCreate sets before the view is created.
        profileViewModel.fetchItem(talentId, authToken)
    }
}
