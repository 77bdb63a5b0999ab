/*
 * Shows a reset-password form whose two fields are revalidated through LoginViewModel on each
 * edit, and reflects the view model's form state and result. onCreate gets the view model and
 * registers both observers. onViewCreated then looks up the views those observers write to and
 * attaches the text watchers and the submit click handler. A form-state update toggles the submit
 * button and at most one error message. A result hides the loading indicator and may show a
 * snackbar.
 */
package com.solravik.me.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solravik.me.R
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import app.login.addAfterTextChanged
import app.login.viewmodel.LoginViewModel

class ResetPasswordFragment : BaseFragment() {

    /**
     * Created in onCreate through ViewModelProvider with ViewModelFactory, so it is scoped to this
     * fragment.
     */
    lateinit var loginViewModel: LoginViewModel


    /**
     * Assigned in onViewCreated while the observers registered in onCreate write to them, so
     * updates must arrive only after the view exists.
     */
    lateinit var inputPasswordLayout: TextInputLayout
    lateinit var inputConfirmPasswordLayout: TextInputLayout
    lateinit var password: EditText
    lateinit var confirmPassword: EditText
    lateinit var btnSubmit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onCreateOptionsMenu to be called and inflate reset_pass_menu.
        setHasOptionsMenu(true)
        loginViewModel = ViewModelProvider(this, ViewModelFactory()).get(LoginViewModel::class.java)

        reObserve(loginViewModel.passwordFormStateLive, this, Observer {
            it?.let {
                btnSubmit.isEnabled = it.isDataValid
                // Only one error is shown at a time, the password error first; both layouts are
                // cleared only when neither error is set, and with no view the error text becomes
                // null.
                if (it.passwordError != null) {
                    inputPasswordLayout.error = view?.resources?.getString(it.passwordError)
                } else if (it.confirmPasswordError != null) {
                    inputConfirmPasswordLayout.error = view?.resources?.getString(it.confirmPasswordError)
                } else {
                    inputPasswordLayout.error = null
                    inputConfirmPasswordLayout.error = null
                }
            }
        })

        reObserve(loginViewModel.loginResultLive, this, Observer {
            it?.let {
                // Any result ends the loading state, even one that shows no message.
                hideLoading()
                // A success message is shown only when it equals password_reset_completed; other
                // success values show nothing, and error is checked only when that success test
                // fails.
                if (it.success is Int
                    && (it.success == R.string.password_reset_completed)
                ) {
                    view?.showSnackBar(it.success)

                } else if (it.error is Int) {
                    view?.showSnackBar(it.error)
                }
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The screen name is recorded only if an activity is available.
        activity?.let {
            FirebaseAnalytics.getInstance(it).setCurrentScreen(
                it,
                "ResetPasswordFragment",
                null
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.reset_pass_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputPasswordLayout = view.findViewById(R.id.inputPassword)
        inputConfirmPasswordLayout = view.findViewById(R.id.inputConfirmPassword)
        password = view.findViewById(R.id.password)
        confirmPassword = view.findViewById(R.id.confirmPassword)
        btnSubmit = view.findViewById(R.id.btnSubmit)

        // Both watchers pass both fields, so editing either one rechecks the pair together.
        password.addAfterTextChanged {
            loginViewModel.validateNewPassword(password.text.toString(), confirmPassword.text.toString())
        }

        confirmPassword.addAfterTextChanged {
            loginViewModel.validateNewPassword(password.text.toString(), confirmPassword.text.toString())
        }

        btnSubmit.setOnClickListener(ClickDispatcher(this))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
