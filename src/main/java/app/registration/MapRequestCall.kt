/*
 * Sends the login form as a map through the holder's service and turns the reply into a Result2
 * that holds the response item. If the body or its status is missing, the call fails with "Server
 * Error". If a JSONException is thrown, the call returns null.
 */
package app.registration

import app.model.LoginForm
import org.json.JSONException
import app.auth.PayoutResponse
import result.Result2
import java.io.IOException

class MapRequestCall(private val holder: ServiceHolder, private val request: LoginForm) {
    suspend operator fun invoke(): Result2<PayoutResponse.PayoutItem?>? {
        return try {
            // When the service returns a null envelope, the whole call returns null rather than a
            // failure.
            holder.service.login(request.toMap())?.let { envelope ->
                val payout: PayoutResponse = envelope.body()
                    ?: return@let Result2.Failure(IOException("Server Error"))
                val status = payout.status ?: return@let Result2.Failure(IOException("Server Error"))
                // Only code 200 succeeds.
                // With no item it succeeds with none, as the return type allows.
                if (status.code == 200 && payout.item == null) return@let Result2.Success(null)
                if (status.code == 200) Result2.Success(payout.item!!)
                else Result2.Failure(IOException(status.message))
            }
        } catch (_: JSONException) {
            null
        }
    }
}
