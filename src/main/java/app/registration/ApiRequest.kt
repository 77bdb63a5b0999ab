/*
 * Calls getCampaign once for a user, token and payload and maps the reply: null when no response
 * object returns, Success with the body when it has details, otherwise Failure with an
 * IOException.
 */
package app.registration

import app.api.ApiService
import result.Result2 as Result
import app.profile.TaskDetail
import app.network.ApiClient
import java.io.IOException

class ApiRequest(
    private val userId: Long,
    private val token: String,
    private val payload: String
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<TaskDetail>? {
        // Each invoke builds a fresh ApiClient from the fixed base address.
        val apiService: ApiService = ApiClient("https://www.appservice.example/api/v2/").service as ApiService
        val response = apiService.getCampaign(userId,token,payload)
        return if (response != null) {
            val result = response.body()
            if (result != null && result.details != null) {
                Result.Success(result)
            } else {
                Result.Failure(IOException("Server Error"))
            }
        } else {
            null
        }
    }

}
