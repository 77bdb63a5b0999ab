/*
 * Registers a user by sending the mobile number, name and OTP as a parameter map. On status code
 * 200 it succeeds with the whole response envelope.
 */
package app.registration

import app.model.LoginForm
import app.auth.ItemEnvelope
import result.Result2
import java.io.IOException

class RegisterOtpCall(
    private val holder: ServiceHolder,
    private val form: LoginForm,
) {
    suspend operator fun invoke(): Result2<ItemEnvelope?>? {
        val params = HashMap<String, Any>()
        params["mobile_number"] = form.mobileNumber
        // Name and OTP must be set before invoking, because a null in either throws here before
        // any request is sent.
        params["name"] = form.name!!
        params["otp"] = form.otp!!
        return holder.service.register(params)?.let { envelope ->
            val payout: ItemEnvelope = envelope.body()
                ?: return@let Result2.Failure(IOException("Server Error"))
            val status = payout.status ?: return@let Result2.Failure(IOException("Server Error"))
            if (status.code == 200) Result2.Success(payout)
            else Result2.Failure(IOException(status.message))
        }
    }
}
