package app.registration

import com.solravik.me.custom.SolravikException
import com.solravik.me.home.data.PlatformItem
import org.json.JSONException
import app.profile.ApiResponse
import result.Result2

/**
 * Use-case that submits a single platform's completed work to the server.
 *
 * Sends the task id and the platform's work details in one call.
 */
class PlatformTaskSubmit(
    private val taskId: String,
    private val platform: PlatformItem,
    private val repository: ApiRepository2,
    private val headers: HashMap<String, String>,
) {
    /**
     * Performs the call and maps the response to a SolravikException on error.
     * Status 212 is the success code; anything else surfaces a tagged failure.
     */
    suspend operator fun invoke(): Result2<PlatformItem>? {
        val params = HashMap<String, String>()
        params["task_id"] = taskId
        params["platform"] = platform.id.toString()
        params["campaign_work_id"] = platform.campaignWorkId.toString()
        params["url"] = platform.workUrl.toString()

        // A JSONException from the call is treated like a null response, so this returns null
        // rather than Failure. Other exceptions propagate.
        val response = try {
            repository.service.postMyWork(headers, params)
        } catch (e: JSONException) {
            null
        } ?: return null

        val body: ApiResponse? = response.body()
        val status = body?.status()
        if (body == null || status == null) {
            return Result2.Failure(SolravikException(platform, "Server Error"))
        }

        // 212 is the success code for this endpoint.
        if (status.code == 212) {
            return Result2.Success(platform)
        }

        // Failures carry the platform so the caller can tell which item failed.
        return Result2.Failure(SolravikException(platform, status.message))
    }
}
