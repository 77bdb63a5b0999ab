package app.registration

import app.home.state.BankDetail
import payload.DataEnvelope
import org.json.JSONException
import json.JsonMapper
import result.Result2
import java.io.IOException

class ParsedResponseCall(
    private val repository: ApiRepository,
    private val sessionId: Long,
    private val code: String,
) {
    /**
     * A JSONException thrown anywhere in the try block yields null rather than a Failure result.
     */
    suspend operator fun invoke(): Result2<BankDetail?>? {
        return try {
            repository.dataSource.verifyCode(sessionId, code)?.let { envelope ->
                val payload = envelope.body() as DataEnvelope?
                    ?: return@let Result2.Failure(IOException("Server Error"))
                val status = payload.status ?: return@let Result2.Failure(IOException("Server Error"))
                // Only code 210 carries data; it is parsed and decoded into BankDetail.
                if (status.code == 210) {
                    val mapper = JsonMapper()
                    val node = mapper.parse(payload.data)
                    Result2.Success(mapper.decode(node, BankDetail::class.java))
                } else {
                    Result2.Failure(IOException(status.message))
                }
            }
        } catch (_: JSONException) {
            null
        }
    }
}
