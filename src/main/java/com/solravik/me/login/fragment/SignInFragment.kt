/*
 * Runs the password sign-in screen. onCreate gets a fragment-scoped LoginViewModel and passes its
 * loginFormState and loginResult LiveData to reObserve, each paired with a SignInObserver built
 * from this fragment and an index (DEFAULT_INDEX for the form state, 1 for the result). The layout
 * is inflated through view binding, and onViewCreated adds text watchers that send both fields to
 * validateLoginInput on every edit. One onClick handler routes every click: it submits the
 * credentials, navigates to the OTP or sign-up screens, or opens the terms page in an external
 * viewer.
 */
package com.solravik.me.login.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.databinding.LoginFormBinding
import com.solravik.me.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.login.SignInObserver
import app.login.addAfterTextChanged
import androidx.navigation.fragment.findNavController
import app.login.viewmodel.LoginViewModel

class SignInFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView, so it cannot be read earlier; the text and click handlers only read it
     * when they fire, after the view exists.
     */
    lateinit var viewBinding: LoginFormBinding
    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner ties the ViewModel to this fragment, so it outlives
        // configuration changes but not the fragment.
        loginViewModel = ViewModelProvider(this,ViewModelFactory()).get(LoginViewModel::class.java)
        // Both registrations happen in onCreate with the fragment itself as owner, before any view
        // has been inflated.
        reObserve(loginViewModel.loginFormState, this, SignInObserver(this,DEFAULT_INDEX))
        reObserve(loginViewModel.loginResult, this, SignInObserver(this,1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = LoginFormBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is skipped when the host activity is null, so no screen name is recorded in that
        // case.
        if(activity!=null) {
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(activity!!, "SignInFragment", null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val termsTextView = view.findViewById<TextView>(R.id.tvTerms)

        // Re-validate the form whenever either field changes
        viewBinding.userMobile.addAfterTextChanged {
            // Both fields are read again on each change, so editing only the password still
            // rechecks the mobile number alongside it.
            loginViewModel.validateLoginInput(viewBinding.userMobile.text.toString(),viewBinding.passwordEdit.text.toString())
        }

        viewBinding.passwordEdit.addAfterTextChanged {
            loginViewModel.validateLoginInput(viewBinding.userMobile.text.toString(),viewBinding.passwordEdit.text.toString())
        }

        viewBinding.loginButton.setOnClickListener(this)
        viewBinding.otpLoginText.setOnClickListener(this)
        viewBinding.registerButton.setOnClickListener(this)
        termsTextView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or any id not listed here, does nothing.
        when(v?.id){
            R.id.tvOTPLogin ->{
                navigate(findNavController(),R.id.action_signInFragment_to_signInOTPFragment)
            }
            R.id.login -> {
                loginViewModel.loginWithPassword(
                    viewBinding.userMobile.text.toString(),
                    null,
                    viewBinding.passwordEdit.text.toString()
                )
                showLoading()
            }
            R.id.btnRegister -> {
                navigate(findNavController(),R.id.action_signInFragment_to_signUpFragment)
            }
            R.id.tvTerms -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/terms-condition/")))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
