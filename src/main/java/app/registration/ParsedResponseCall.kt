/*
 * Fetches bank details for a session id and code. On status code 210 it converts the untyped
 * response data into a BankDetail with Gson. Any other code fails with the server message, and a
 * JSONException or a null envelope gives null.
 */
package app.registration

import app.home.state.BankDetail
import app.profile.ApiResponse
import org.json.JSONException
import com.google.gson.Gson
import result.Result2
import java.io.IOException

class ParsedResponseCall(
    private val repository: ApiRepository,
    private val sessionId: Long,
    private val code: String,
) {
    suspend operator fun invoke(): Result2<BankDetail?>? {
        return try {
            repository.dataSource.getBankDetail(sessionId, code)?.let { envelope ->
                val payload: ApiResponse = envelope.body()
                    ?: return@let Result2.Failure(IOException("Server Error"))
                val status = payload.status ?: return@let Result2.Failure(IOException("Server Error"))
                if (status.code == 210) {
                    val mapper = Gson()
                    // Converting through a JSON tree lets Gson map whatever object the data holds
                    // onto BankDetail without writing it out as a string first.
                    val node = mapper.toJsonTree(payload.data)
                    Result2.Success(mapper.fromJson(node, BankDetail::class.java))
                } else {
                    Result2.Failure(IOException(status.message))
                }
            }
        } catch (_: JSONException) {
            null
        }
    }
}
