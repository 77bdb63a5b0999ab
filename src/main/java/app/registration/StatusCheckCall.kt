/*
 * Sends a logout request for a mobile number and timestamp. Code 208 succeeds with no value, and
 * any other code fails with the server message.
 */
package app.registration

import app.auth.StatusEnvelope
import result.Result2
import java.io.IOException

class StatusCheckCall(
    private val holder: ServiceHolder,
    private val mobile: String,
    private val timestamp: Long,
) {
    suspend operator fun invoke(): Result2<Nothing?>? {
        return holder.service.logout(mobile, timestamp)?.let { envelope ->
            val body: StatusEnvelope? = envelope.body()
            // A missing body is treated the same as a missing status.
            val status = body?.status ?: return@let Result2.Failure(IOException("Server Error"))
            if (status.code == 208) Result2.Success<Nothing?>(null)
            else Result2.Failure(IOException(status.message))
        }
    }
}
