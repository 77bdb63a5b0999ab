package com.solravik.me.settings

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows the string resource in a short snackbar on this view. */
fun View.showSnackBar(message: Int) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}
