/*
 * A confirm dialog that logs the user out. onCreate wires a CallbackDispatcher to the view model's
 * login result, onCreateDialog inflates the layout and binds the views, and a tap on continue
 * launches LogoutCoroutine with the stored token and user id. When the dialog is built with a
 * non-null message, it shows that text and triggers continue itself, so logout starts without a
 * tap. onCreate must run before onCreateDialog, because the click path reads loginViewModel, and
 * the views must be bound before that click fires.
 */
package app.login

import app.callbacks.CallbackDispatcher
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.ViewModelFactory
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.LogoutCoroutine
import com.solravik.me.R
import com.solravik.me.custom.CircleProgressBar
import com.google.firebase.analytics.FirebaseAnalytics
import app.prefs.UserSessionPrefs
import kotlinx.coroutines.launch

class LogoutFragment(val message: String?) : DialogFragment(), View.OnClickListener {

    /** The framework recreates the dialog with this one; the confirm then waits for a tap. */
    constructor() : this(null)

    companion object {
        const val defaultValue: Int = 0
    }

    lateinit var ivContextImage: ImageView
    lateinit var circleProgressBar: CircleProgressBar
    lateinit var tvText: TextView
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, not the activity, so it and the coroutines in
        // its viewModelScope live as long as this fragment does; the observer is also tied to the
        // fragment's lifecycle.
        loginViewModel = ViewModelProvider(this, ViewModelFactory())[LoginViewModel::class.java].apply {
            val observer = CallbackDispatcher(this@LogoutFragment)
            loginResultLive.removeObserver(observer)
            loginResultLive.observe(this@LogoutFragment, observer)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            dialog.window?.apply {
                // Width is 90% of the screen, so a 1080 px wide display gives 972 px. Height wraps
                // the content, and the transparent background lets the layout's own shape show
                // through.
                val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayout(width, height)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
    lateinit var loginViewModel: LoginViewModel


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.fragment_logout, null)
        dialog.setContentView(dialogView)
        webView = WebView(requireContext())
        ivContextImage = dialogView.findViewById(R.id.iv_top_image)
        circleProgressBar = dialogView.findViewById(R.id.progress_bar)
        tvText = dialogView.findViewById(R.id.tv_text)
        val btnContinue = dialogView.findViewById<Button>(R.id.btn_continue)
        dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        dialogView.findViewById<Button>(R.id.btn_continue).setOnClickListener(this)
        // A given message is shown and the continue button is clicked right away
        message?.let {
            tvText.setText(message)
            // performClick runs onClick synchronously, so the progress bar and image must already
            // be bound; that is why this block comes after the findViewById calls.
            btnContinue.performClick()
        }
        // Touches outside the dialog do not dismiss it; the cancel button calls dismiss.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
       return dialog
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.apply {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // Reports this screen to Firebase Analytics; with no activity attached, nothing is
            // logged.
            firebaseAnalytics.setCurrentScreen(this,"LogoutFragment",null)
        }
    }
    override fun onClick(v: View?) {
        v?.apply {
            when(v.id){
                R.id.btn_cancel -> dismiss()
                R.id.btn_continue -> {
                        circleProgressBar.visibility = View.VISIBLE
                        ivContextImage.visibility = View.GONE
                        // Both values are required: a missing token or user id throws at the !!
                        // before any coroutine starts, after the progress bar has already been
                        // made visible.
                        val authKey = UserSessionPrefs.getInstance(requireContext()).accessToken!!
                        val userId = UserSessionPrefs.getInstance(requireContext()).userId!!
                        // This runs in the view model's scope, so its lifetime follows the
                        // view model rather than the clicked view.
                        loginViewModel.viewModelScope.launch(loginViewModel.exceptionHandler) { LogoutCoroutine(loginViewModel, authKey, userId)() }
                }
            }
        }
    }
}
