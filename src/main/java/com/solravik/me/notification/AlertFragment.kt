/*
 * Hosts a ViewPager whose pages come from AlertPagerAdapter and binds a TabLayout to it. The
 * adapter is built on the child fragment manager, so the page fragments are nested inside this
 * one. Passing true to setupWithViewPager makes the tabs rebuild whenever the adapter reports a
 * data change.
 */
package com.solravik.me.notification

import alert.AlertPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solravik.me.R
import com.google.android.material.tabs.TabLayout

class AlertFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pager: ViewPager = view.findViewById(R.id.pager)
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)

        pager.adapter = AlertPagerAdapter(childFragmentManager)
        tabLayout.setupWithViewPager(pager, true)
    }
}
