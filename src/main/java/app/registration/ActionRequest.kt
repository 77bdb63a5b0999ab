package app.registration

import java.io.IOException
import java.util.HashMap
import app.home.state.StatusHolder
import result.Result2

/**
 * Posts the given headers and parameters to the server.
 */
class ActionRequest(
    private val repository: ApiRepository2,
    private val headers: HashMap<String, String>,
    private val params: HashMap<String, String>
) {
    /**
     * Posts the request and decodes the typed status; 212 means success.
     */
    suspend operator fun invoke(): Result2<Int>? {
        // A null response returns null, which is distinct from Failure.
        val response = repository.service.registerDeviceToken(headers, params)
            ?: return null

        val holder: StatusHolder? = response.body()
        val status = holder?.status

        // A missing body or status has no server message, so a generic error is used.
        if (holder == null || status == null) {
            return Result2.Failure(IOException("Server Error"))
        }

        // Success always carries the constant 212, so the value only signals that the call
        // succeeded.
        if (status.code == 212) {
            return Result2.Success(212)
        }

        return Result2.Failure(IOException(status.message))
    }
}
