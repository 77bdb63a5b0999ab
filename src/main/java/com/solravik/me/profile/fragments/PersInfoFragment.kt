/*
 * Form for the user's personal details, backed by a fragment-scoped ProfileViewModel created and
 * observed in onCreate. Once the view exists it wires text watchers and click handlers, shows
 * loading and launches FetchListLambda with the saved user id and token. Three fields open a pick
 * list whose choice goes to ProfileDialogClickListener with a type number; Save gathers the name
 * field and the bound profile's values into a map for SaveFieldsLambda.
 */
package com.solravik.me.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.databinding.FormFillBinding
import app.prefs.UserSessionPrefs
import app.profile.listeners.PersInfoPrimaryTextWatcher
import app.profile.listeners.PersInfoSecondaryTextWatcher
import app.profile.listeners.PersInfoTertiaryTextWatcher
import app.profile.listeners.ProfileDialogClickListener
import app.profile.update.FetchListLambda
import app.profile.update.ProfileViewModel
import app.profile.update.SaveFieldsLambda
import com.solravik.me.R
import kotlinx.coroutines.launch

/**
 * Personal details: name, bio, gender, mobile, email, state and city. The profile is loaded when
 * the view is made; the state, gender and city fields open a list to pick from.
 */
class PersInfoFragment : BaseFragment(), View.OnClickListener {

    lateinit var viewDataBinding: FormFillBinding
    lateinit var profileViewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before the view, so observation set up in onCreate
        // outlives view recreation.
        profileViewModel = ViewModelProvider(this, ViewModelFactory())[ProfileViewModel::class.java]
        reObserve(profileViewModel.uiState, this, CallbackDispatcher(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FormFillBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.nameInput.addTextChangedListener(PersInfoPrimaryTextWatcher(this))
        viewDataBinding.phoneInput.addTextChangedListener(PersInfoSecondaryTextWatcher(this))
        viewDataBinding.noteInput.addTextChangedListener(PersInfoTertiaryTextWatcher(this))
        viewDataBinding.remarksInput.setOnClickListener(this)
        viewDataBinding.addressInput.setOnClickListener(this)
        viewDataBinding.emailInput.setOnClickListener(this)
        viewDataBinding.btnSave.setOnClickListener(this)

        // Both ids are forced non-null, so a session without a user id or token throws before the
        // load is launched.
        showLoading()
        val prefs = UserSessionPrefs.getInstance(requireContext())
        val userId = prefs.userId!!
        val token = prefs.accessToken!!
        // Runs in the view model's scope with its exception handler, so the fetch continues across
        // view recreation.
        profileViewModel.viewModelScope.launch(profileViewModel.exceptionHandler) {
            FetchListLambda(profileViewModel, userId, token).invoke()
        }
    }

    override fun onClick(v: View?) {
        // Clicks do nothing until the binding has a profile set.
        val profile = viewDataBinding.viewModel ?: return
        when (v?.id) {
            // Type numbers select the target field: 0 for the state list, 1 for the gender list, 2
            // for the city list.
            R.id.remarksInput -> pick(profile.stateOptions?.map { it.label.toString() }, 0)
            // drop(1) skips the array's first entry, so pick index 0 is array entry 1.
            R.id.addressInput -> pick(resources.getStringArray(R.array.select_gender_array).drop(1), 1)
            R.id.emailInput -> pick(profile.cityOptions?.map { it.label.toString() }, 2)
            R.id.btnSave -> {
                val fields = HashMap<String, String>()
                // The name comes from the codeInput text; every other value comes from the bound
                // profile, and a null one gets no key in the map.
                fields["name"] = viewDataBinding.codeInput.text.toString()
                profile.bio?.let { fields["bio"] = it }
                profile.email?.let { fields["email"] = it }
                profile.mobileNumber?.let { fields["mobile_number"] = it }
                profile.gender?.let { fields["gender"] = it }
                profile.state?.let { fields["state"] = it }
                profile.city?.let { fields["city"] = it }
                showLoading()
                val prefs = UserSessionPrefs.getInstance(requireContext())
                val userId = prefs.userId!!
                val token = prefs.accessToken!!
                profileViewModel.viewModelScope.launch(profileViewModel.exceptionHandler) {
                    SaveFieldsLambda(profileViewModel, userId, token, fields).invoke()
                }
            }
        }
    }

    /** Opens the list of choices; the one picked goes to the field of the given type. */
    private fun pick(labels: List<String>?, type: Int) {
        // A null or empty list opens no dialog.
        if (labels.isNullOrEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(labels.toTypedArray(), ProfileDialogClickListener(this, type))
            .show()
    }
}
