/*
 * Drives a sign-up screen. The user enters a name and a mobile number, each edit asks
 * LoginViewModel to validate the pair, and the login button starts an OTP request for the number.
 * The view model is fetched and both of its LiveData streams are observed in onCreate, before the
 * binding exists. onCreateView then inflates RegisterBinding, and onViewCreated wires the text
 * watchers and click handling, so onClick relies on both being set. Other clicks open the terms
 * page or move to the sign-in screen.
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
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.base.ViewModelFactory
import com.solravik.me.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.RegisterBinding
import app.login.viewmodel.LoginViewModel
import app.login.SignUpObserver
import app.login.addAfterTextChanged

class SignUpFragment : BaseFragment(), View.OnClickListener {

    lateinit var viewBinding: RegisterBinding
    private lateinit var loginViewModel: LoginViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loginViewModel = ViewModelProvider(this, ViewModelFactory()).get(LoginViewModel::class.java)
        // The form-state and result streams each get their own SignUpObserver, told apart by the
        // integer argument, and both are registered with the fragment itself as lifecycle owner.
        loginViewModel.loginFormStateLive.reObserve(this, SignUpObserver(this, 1))
        loginViewModel.loginResultLive.reObserve(this, SignUpObserver(this, 0))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = RegisterBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The screen name is logged to Firebase Analytics only when a host activity is present at
        // attach time.
        activity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
            firebaseAnalytics.setCurrentScreen(activity!!, "SignUpFragment", null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvTerms: TextView = view.findViewById(R.id.tvTerms)

        // Both watchers send the current text of both fields, so an edit to either field
        // re-validates the whole pair on every change.
        viewBinding.userName.addAfterTextChanged {
                loginViewModel.validateSignUpInput(
                    viewBinding.userName.text.toString(),
                    viewBinding.userMobile.text.toString()
                )
        }

        viewBinding.userMobile.addAfterTextChanged {
                loginViewModel.validateSignUpInput(
                    viewBinding.userName.text.toString(),
                    viewBinding.userMobile.text.toString()
                )
        }

        viewBinding.login.setOnClickListener(this)
        viewBinding.btnRegister.setOnClickListener(this)
        viewBinding.selectCity.setOnClickListener(this)
        tvTerms.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login -> {
                showLoading()
                // The number is sent exactly as typed, with the fixed tag "register" as the second
                // argument.
                loginViewModel.loginWithOtp(viewBinding.userMobile.text.toString(), "register")
            }
            R.id.tvTerms -> {
                // Opens the terms page with ACTION_VIEW, leaving the choice of handling app to the
                // system.
                val webIntent: Intent = Uri.parse("https://www.app-site.example/terms-condition/").let { webpage ->
                    Intent(Intent.ACTION_VIEW, webpage)
                }
                startActivity(webIntent)
            }

            // btnRegister follows the action to the sign-in fragment. Clicks from any id not
            // listed here, including selectCity, fall through the when and do nothing.
            R.id.btnRegister -> navigate(findNavController(), R.id.action_signUpFragment_to_signInFragment)
        }
    }


    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
