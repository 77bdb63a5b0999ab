package app.registration

import com.solravik.me.home.data.EarningResponse
import java.io.IOException
import result.Result2

/**
 * Fetches the earnings.
 */
class EarningFetch(
    private val repository: ApiRepository2,
    private val userId: Long,
    private val username: String,
) {
    /**
     * Calls the earnings endpoint and checks that the response carries a status.
     */
    suspend operator fun invoke(): Result2<EarningResponse>? {
        // A null response returns null rather than Failure, so callers see three outcomes.
        val response = repository.service.getEarnings(userId, username)
            ?: return null

        val body: EarningResponse? = response.body()

        // A body without a status is treated as a server error.
        if (body != null && body.status != null) {
            return Result2.Success(body)
        }
        return Result2.Failure(IOException("Server Error"))
    }
}
