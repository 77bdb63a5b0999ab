package app.registration

import com.solravik.me.home.data.CampaignListResponse
import java.io.IOException
import result.Result2

/**
 * Fetches the campaign list.
 */
class CampaignListFetch(
    private val repository: ApiRepository2,
    private val userId: Long,
    private val username: String,
) {
    /**
     * Calls the campaign list endpoint and checks that the response carries a status.
     */
    suspend operator fun invoke(): Result2<CampaignListResponse>? {
        // A null response returns null rather than Failure, so callers see three outcomes.
        val response = repository.service.getCampaignList(userId, username)
            ?: return null

        val body: CampaignListResponse? = response.body()

        // A body without a status counts as a server error.
        if (body != null && body.status != null) {
            return Result2.Success(body)
        }
        return Result2.Failure(IOException("Server Error"))
    }
}
