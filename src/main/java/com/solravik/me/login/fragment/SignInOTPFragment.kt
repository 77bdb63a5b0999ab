/*
 * Runs the OTP sign-in screen, which only asks for a mobile number. onCreate gets a
 * fragment-scoped LoginViewModel and passes its loginFormState and loginResult LiveData to
 * reObserve with SignInOtpObserver instances (index 1 and INITIAL_STATE). onViewCreated looks up
 * the views by id. A text watcher on the mobile field writes a LoginUiState straight into
 * loginFormState, and the observer registered in onCreate picks it up from there. onClick requests
 * an OTP for the entered number, opens sign-up, or shows the terms page.
 */
package com.solravik.me.login.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ViewModelFactory
import com.solravik.me.R
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.login.SignInOtpObserver
import app.login.addAfterTextChanged
import app.login.state.LoginUiState
import androidx.navigation.fragment.findNavController
import app.login.viewmodel.LoginViewModel

class SignInOTPFragment : BaseFragment(), View.OnClickListener {

    /**
     * These view fields are assigned in onViewCreated; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userMobile: EditText
    lateinit var login: Button
    lateinit var btnRegister: TextView
    lateinit var loginViewModel: LoginViewModel
    lateinit var mobileInputLayout: TextInputLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(this,ViewModelFactory()).get(LoginViewModel::class.java)
        reObserve(
            loginViewModel.loginFormState,
            this,
            SignInOtpObserver(this, 1)
        )
        reObserve(
            loginViewModel.loginResult,
            this,
            SignInOtpObserver(this, INITIAL_STATE)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is inflated without binding, so the child views are found by id in
        // onViewCreated.
        val view = inflater.inflate(R.layout.fragment_sign_in_otp, container, false)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe call skips the analytics call when no activity is attached.
        activity?.let {
            FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "SignInOTPFragment", null)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mobileInputLayout = view.findViewById(R.id.inputMobile)
        userMobile = view.findViewById(R.id.userMobile)
        login = view.findViewById(R.id.login)
        btnRegister = view.findViewById(R.id.btnRegister)
        val termsTextView = view.findViewById<TextView>(R.id.tvTerms)

        // Publish a form state with either the mobile error or the valid flag
        userMobile.addAfterTextChanged {
            // The ViewModel's isValidPhone decides validity, but this fragment builds the
            // resulting state itself.
            val isMobileValid = loginViewModel.isValidPhone(userMobile.text.toString())
            // Setting value from this watcher, which runs on the main thread, notifies active
            // observers right away. An invalid number sets only mobileError; a valid one sets only
            // isValid.
            loginViewModel.loginFormState.value = if(!isMobileValid){
                LoginUiState(mobileError = R.string.invalid_usermobile)
            } else{
                LoginUiState(isValid = true)
            }
        }
        login.setOnClickListener(this)
        btnRegister.setOnClickListener(this)
        termsTextView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed here, is ignored.
        when(v?.id){
            R.id.login -> {
                // Loading is shown before the OTP request starts, and the fixed string "login" is
                // passed as the second argument.
                showLoading()
                loginViewModel.loginWithOtp(userMobile.text.toString(),"login")
            }
            R.id.btnRegister ->{
                navigate(findNavController(), R.id.action_signInOTPFragment_to_signUpFragment)
            }
            R.id.tvTerms ->{
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/terms-condition/")))
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
