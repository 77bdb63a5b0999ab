/*
 * Declares a single no-argument callback signalling that a download finished.
 */
package com.solravik.me.home.callbacks

interface OnDownloadingComplete {
  fun onDownLoadingComplete()
}
