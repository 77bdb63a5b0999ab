/*
 * Shows the one-time-code screen. It owns a LoginViewModel and hands its login result to an
 * OtpFragmentHandler. It connects the PIN field and the submit button to handlers, and it starts a
 * countdown each time its view is built. Its navigation arguments are read lazily through args.
 */
package com.solravik.me.login.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.OtpBinding
import app.login.OtpCountdownTimer
import app.login.OTPFragmentArgs
import app.login.OtpFragmentHandler
import app.login.viewmodel.LoginViewModel

class OTPFragment : BaseFragment() {

    lateinit var viewBinding: OtpBinding
    /**
     * Built from the fragment's arguments the first time args is read; if no arguments were set,
     * it throws IllegalStateException.
     */
    val argsLazy: NavArgsLazy<OTPFragmentArgs> = NavArgsLazy(OTPFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the ViewModel lasts across configuration changes but is not
        // shared with the activity or other fragments.
        loginViewModel = ViewModelProvider(this, ViewModelFactory())[LoginViewModel::class.java]

        loginViewModel.loginResultLive.reObserve(this, OtpFragmentHandler(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = OtpBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.pinOtp.setOnStateChangedListener(OtpFragmentHandler(this, 1))
        viewBinding.otpSubmit.setOnClickListener(ClickDispatcher(this))
        // One-minute countdown
        OtpCountdownTimer(this, 60000L).start()
    }

    val args: OTPFragmentArgs get() = argsLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.run {
            // Records the screen name only when the fragment is attached to an activity.
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "OTPFragment", null)
        }
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
