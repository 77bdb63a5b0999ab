package com.solravik.me.base

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.base.BaseWebViewFragment

class LoginChromeClient(private val fragment: BaseWebViewFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        if (newProgress == 100) {
            // Only full progress posts true; lower values leave loading unchanged.
            fragment.homeViewModel.mutableLoading.postValue(true)
        }
    }
}
