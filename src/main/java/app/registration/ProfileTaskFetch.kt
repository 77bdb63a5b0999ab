/*
 * Builds a PlatformItemBundle from two network calls made in order: the selected platforms, then
 * the campaign detail for taskCode. The platform call only fills the bundle when it succeeds. The
 * campaign call decides the outcome, and null is returned when that call gives no response.
 */
package app.registration

import java.io.IOException
import app.home.state.PlatformItemBundle
import app.network.ApiClient
import app.profile.TaskDetail
import result.Result2
import kotlinx.coroutines.CoroutineScope as CallScope

/**
 * Fetches the selected platforms and the campaign detail.
 */
class ProfileTaskFetch(
    private val userId: Long,
    private val username: String,
    private val taskCode: String
) {
    /**
     * Two-stage fetch; succeeds only when the campaign detail carries its secondary part.
     */
    suspend operator fun invoke(scope: CallScope): Result2<PlatformItemBundle>? {
        val bundle = PlatformItemBundle()

        // Stage 1 — platforms.
        val platformResponse = ApiClient("https://www.service.example/profile/")
            .service
            .getSelectedPlatforms(userId, username)

        // A missing or unsuccessful platform response does not stop the fetch; extras is simply
        // not set.
        if (platformResponse != null && platformResponse.isSuccessful) {
            bundle.extras = platformResponse.body()
        }

        // Stage 2 — campaign detail.
        val campaignResponse = ApiClient("https://www.service.example/api/v2/")
            .service
            .getCampaign(userId, username, taskCode)
            ?: return null

        val taskDetail: TaskDetail? = campaignResponse.body()
        val item = taskDetail?.primary()
        // primaryPage is set before the check below, so a successful bundle can still carry a null
        // primaryPage.
        bundle.primaryPage = item

        // Success depends only on secondary() being non-null; a null body or a null secondary part
        // gives the generic Server Error failure.
        if (taskDetail?.secondary() != null) {
            return Result2.Success(bundle)
        }

        return Result2.Failure(IOException("Server Error"))
    }
}
