/*
 * Builds the account sheet's view from the Login binding and gives each of its four controls an
 * ActionClickListener holding this sheet and one action constant.
 */
package app.activity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LoginBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet a visitor sees when an action needs an account: sign in, sign up, the terms, or close.
 */
class HomeBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginBinding.inflate(inflater, container, false)
        // Cancel gets CLOSE_CLICK and the terms text gets TERMS_CLICK; sign-up is wired to
        // FACEBOOK_CLICK and login to GOOGLE_CLICK.
        binding.ivCancel.setOnClickListener(ActionClickListener(this, ActionClickListener.CLOSE_CLICK))
        binding.tvTermsService.setOnClickListener(ActionClickListener(this, ActionClickListener.TERMS_CLICK))
        binding.btnSignUp.setOnClickListener(ActionClickListener(this, ActionClickListener.FACEBOOK_CLICK))
        binding.btnLogin.setOnClickListener(ActionClickListener(this, ActionClickListener.GOOGLE_CLICK))
        return binding.root
    }
}
