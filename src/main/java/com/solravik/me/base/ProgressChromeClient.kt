/*
 * Ties a web view fragment's loading indicator to page progress: any value below 100 shows
 * loading, and exactly 100 makes the web view visible and hides loading.
 */
package com.solravik.me.base

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.base.BaseWebViewFragment

class ProgressChromeClient(private val fragment: BaseWebViewFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress == 100) {
            fragment.getWebView().visibility = View.VISIBLE
            fragment.hideLoading()
        } else {
            fragment.showLoading()
        }
    }
}
