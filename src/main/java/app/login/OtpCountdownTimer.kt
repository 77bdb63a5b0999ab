/*
 * Drives the OTP resend countdown on an OTPFragment: each one-second tick rewrites tvResendTimer
 * as mm:ss, and onFinish enables the resend button and shows 00:00.
 */
package app.login

import android.os.CountDownTimer
import app.upload.storage.StorageHelper
import com.solravik.me.login.fragment.OTPFragment
import kotlin.math.floor

class OtpCountdownTimer(val fragment: OTPFragment, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    var secondsLeft = 0

    override fun onTick(millisUntilFinished: Long) {
        fragment.apply {
            val diff = (millisUntilFinished / 1000F)
            // The label updates only when the rounded second changes; for example, 125400 ms left
            // rounds to 125 and shows 02:05.
            if (Math.round(diff).toInt() != secondsLeft) {
                secondsLeft = Math.round(diff).toInt()

                val reminingSeconds = secondsLeft % 3600 % 60
                val minutes = floor(secondsLeft % 3600 / 60.toDouble()).toInt()
                val hours = floor(secondsLeft / 3600.toDouble()).toInt()

                // Update the TextView
                val timeString: String
                // Hours are not part of the label; a positive hour count is passed to
                // StorageHelper.save instead, zero-padded below 10.
                hours.toLong().apply { if (this > 0) StorageHelper.save(if (this < 10) "0$this" else this) }
                timeString = (if (minutes < 10) "0$minutes" else "" + minutes) + ":" +
                        if (reminingSeconds < 10) "0$reminingSeconds" else "" + reminingSeconds
                viewBinding.tvResendTimer.text = timeString
            }

        }
    }

    override fun onFinish() {
        fragment.apply {
            viewBinding.btnResend.isEnabled = true
            viewBinding.tvResendTimer.text = "00:00"
        }
    }
}
