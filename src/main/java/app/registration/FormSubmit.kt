package app.registration

import java.io.IOException
import java.util.HashMap
import app.profile.ApiResponse
import result.Result2

/**
 * Use-case for submitting the apply form payload.
 * Status code 200 indicates success; any other non-null status is treated as failure.
 */
class FormSubmit(
    private val repository: ApiRepository2,
    private val headers: HashMap<String, String>,
    private val params: HashMap<String, String>,
    private val token: String
) {
    /**
     * Executes the submit call and maps the status code to Result2.
     */
    suspend operator fun invoke(): Result2<ApiResponse?>? {
        val response = repository.service.submitApplyForm(headers, params, token)
            ?: return null

        val body: ApiResponse? = response.body()
        val status = body?.status()

        if (body == null || status == null) {
            return Result2.Failure(IOException("Server Error"))
        }

        // Only 200 counts as success here, unlike the 212 and 206 used by other calls in this
        // package.
        if (status.code == 200) {
            return Result2.Success(body)
        }

        // The server's status message becomes the exception text.
        return Result2.Failure(IOException(status.message))
    }
}
