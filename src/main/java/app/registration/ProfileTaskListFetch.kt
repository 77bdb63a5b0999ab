/*
 * Builds a PlatformItemBundle from two calls made in order, the selected platforms and then the
 * task list. Each body is stored only when its response is successful. Unlike ProfileTaskFetch,
 * this never returns null.
 */
package app.registration

import java.io.IOException
import app.home.state.PlatformItemBundle
import app.network.ApiClient
import result.Result2
import kotlinx.coroutines.CoroutineScope as CallScope

/**
 * Fetches the selected platforms and the task list.
 */
class ProfileTaskListFetch(
    private val userId: Long,
    private val username: String
) {
    /**
     * Two-stage fetch with a downstream null check on the task list.
     */
    suspend operator fun invoke(scope: CallScope): Result2<PlatformItemBundle> {
        val bundle = PlatformItemBundle()

        val platformResponse = ApiClient("https://www.service.example/profile/")
            .service
            .getSelectedPlatforms(userId, username)

        // A failed platform call does not fail the fetch; extras is simply left unset.
        if (platformResponse != null && platformResponse.isSuccessful) {
            bundle.extras = platformResponse.body()
        }

        val listResponse = ApiClient("https://www.service.example/task/")
            .service
            .getTaskList(userId, username)

        if (listResponse != null && listResponse.isSuccessful) {
            bundle.bankDetails = listResponse.body()
        }

        // bankDetails holds the task list body, so success needs that call to succeed with a
        // non-null body; anything else gives the generic Server Error failure.
        if (bundle.bankDetails != null) {
            return Result2.Success(bundle)
        }

        return Result2.Failure(IOException("Server Error"))
    }
}
