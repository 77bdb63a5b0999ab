/*
 * Shows a campaign's form questions, taken from navigation arguments, in a list with a submit
 * button. The binding is inflated in onCreateView and used in onViewCreated. There, args supply
 * the action bar title and the questions, and submit clicks go to a ClickDispatcher built with
 * this fragment.
 */
package com.solravik.me.home.campaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import app.databinding.FormBinding
import campaign.ui.FormCampaignArgs
import campaign.ui.FormQuestionAdapter
import com.solravik.me.home.HomeActivity
import app.campaign.HomeViewModel

class FormCampaignFragment : BaseFragment() {
    lateinit var viewBinding: FormBinding
    lateinit var formAdapter: FormQuestionAdapter


    /**
     * Read lazily from the fragment's arguments, so using it before arguments are set throws.
     */
    val args: FormCampaignArgs by navArgs()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this, ViewModelFactory()).get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FormBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException unless hosted by HomeActivity; without an action bar the
        // title unchanged.
        val host = requireActivity() as HomeActivity
        host.supportActionBar?.setTitle(args.name)
        formAdapter = FormQuestionAdapter()
        viewBinding.formList.adapter = formAdapter
        // A null formData leaves the list empty. Otherwise every question is appended to the
        // adapter's items and the whole list is redrawn.
        args.formData?.let {
            formAdapter.items.addAll(it.toList())
            formAdapter.notifyDataSetChanged()
        }

        // The ClickDispatcher gets this fragment, so the submit click is handled on its behalf.
        viewBinding.submitButton.setOnClickListener(ClickDispatcher(this))
    }
}
