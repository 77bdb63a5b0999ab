/*
 * Shows the set-password form. It owns a LoginViewModel, observes its password form state and
 * login result, and validates both fields again on every edit. Observers are registered in
 * onCreate before the view exists, and the submit button goes to a ClickDispatcher.
 */
package com.solravik.me.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.SetPasswordBinding
import app.login.SetPasswordObserver
import app.login.SetPasswordResultObserver
import app.login.addAfterTextChanged
import app.login.viewmodel.LoginViewModel

class SetPasswordFragment : BaseFragment() {

    lateinit var viewBinding: SetPasswordBinding

    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment-scoped ViewModel. The owner passed to both observers is the fragment, not its
        // view, so they are registered once for each fragment instance.
        loginViewModel = ViewModelProvider(this, ViewModelFactory())[LoginViewModel::class.java]
        loginViewModel.passwordFormStateLive.reObserve(this, SetPasswordObserver(this, 1))
        loginViewModel.loginResultLive.reObserve(this, SetPasswordResultObserver(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = SetPasswordBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both listeners pass both current texts, so editing either field checks the pair again.
        // For example, password "abcd" with confirm "abc" is validated again as soon as the
        // confirm field changes.
        viewBinding.passwordEdit.addAfterTextChanged {
            loginViewModel.validateNewPassword(
                    viewBinding.passwordEdit.text.toString(),
                    viewBinding.confirmPasswordEdit.text.toString())
        }
        viewBinding.confirmPasswordEdit.addAfterTextChanged {
            loginViewModel.validateNewPassword(
                    viewBinding.passwordEdit.text.toString(),
                    viewBinding.confirmPasswordEdit.text.toString())
        }
        viewBinding.submitButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.run {
            // Records the screen name for analytics, using the host activity, once the fragment is
            // attached.
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "SetPasswordFragment", null)
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
