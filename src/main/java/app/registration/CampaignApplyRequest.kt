/*
 * Requests an apply form for a campaign through the repository's service and maps the reply: null
 * without a response, Success when the body has a status, else a Failure with an IOException.
 */
package app.registration

import result.Result2 as Result
import com.solravik.me.home.data.CampaignApplyFormResponse
import java.io.IOException

class CampaignApplyRequest(
    private val repository: ApiRepository2,
    private val campaignId: Long,
    private val token: String,
    private val message: String
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<CampaignApplyFormResponse>? {
        val response = repository.service.getApplyForm(campaignId, token, message)
        return if (response != null) {
            val result = response.body()
            // A body without a status counts as a server error.
            if (result != null && result.status != null) {
                Result.Success(result)
            } else {
                Result.Failure(IOException("Server Error"))
            }
        } else {
            null
        }
    }

}
