/*
 * Submits a password update with a token, a timestamp and extra headers. It maps the reply's
 * status to a Result2 that carries a string resource id for the caller to show.
 */
package app.registration

import com.solravik.me.R
import app.auth.PayoutResponse
import result.Result2
import java.io.IOException

class SubmitFormCall(
    private val holder: ServiceHolder,
    private val token: String,
    private val timestamp: Long,
    private val headers: HashMap<String, String>,
) {
    /**
     * Status 210 succeeds with password_reset_completed; any other status code fails, using the
     * server message as IOException text.
     */
    suspend operator fun invoke(): Result2<Int?>? {
        // A null envelope returns null, and a missing body or status fails with "Server Error".
        // Unlike the login and bank calls, this call catches no JSONException.
        return holder.service.updatePassword(token, timestamp, headers)?.let { envelope ->
            val payload: PayoutResponse = envelope.body()
                ?: return@let Result2.Failure(IOException("Server Error"))
            val status = payload.status ?: return@let Result2.Failure(IOException("Server Error"))
            if (status.code == 210) Result2.Success(R.string.password_reset_completed)
            else Result2.Failure(IOException(status.message))
        }
    }
}
