/*
 * Screen for the user's platform links, set up like the personal-details form. A fragment-scoped
 * ProfileViewModel is created and observed in onCreate, and once the view exists loading is shown
 * and FetchPageLambda is launched in the view model's scope with the saved user id and token. Save
 * is routed through a ClickDispatcher built on this fragment.
 */
package com.solravik.me.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import app.databinding.FormTextBinding
import app.prefs.UserSessionPrefs
import app.profile.update.FetchPageLambda
import app.profile.update.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * The user's links on the social platforms. The stored links are loaded when the view is made;
 * Save checks each link against its platform's site before sending them.
 */
class PlatformLinkFragment : BaseFragment() {

    lateinit var viewDataBinding: FormTextBinding
    lateinit var profileViewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileViewModel = ViewModelProvider(this, ViewModelFactory())[ProfileViewModel::class.java]
        reObserve(profileViewModel.uiState, this, CallbackDispatcher(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = FormTextBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save's handling is in ClickDispatcher, which is given this fragment.
        viewDataBinding.btnSave.setOnClickListener(ClickDispatcher(this))

        showLoading()
        val prefs = UserSessionPrefs.getInstance(requireContext())
        // Both values are forced non-null, so a session without a user id or token throws before
        // the load is launched.
        val userId = prefs.userId!!
        val token = prefs.accessToken!!
        profileViewModel.viewModelScope.launch(profileViewModel.exceptionHandler) {
            FetchPageLambda(profileViewModel, userId, token).invoke()
        }
    }
}
