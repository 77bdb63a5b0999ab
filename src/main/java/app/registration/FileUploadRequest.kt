/*
 * Uploads a file for a user through the repository's data source and reduces the reply: null with
 * no response, Success(210) for status code 210, Failure with the server's message for other
 * codes, and a generic Failure when the body or status is absent.
 */
package app.registration

import result.Result2 as Result
import app.home.state.BankDetail
import app.profile.ApiResponse
import okhttp3.MultipartBody
import retrofit2.Response
import app.upload.storage.toRequestBody
import org.json.JSONException
import java.io.IOException

class FileUploadRequest(
    private val repository: ApiRepository,
    private val userId: Long,
    private val fileName: String,
    private val callback: MultipartBody.Part
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<Int>? {
        var response: Response<ApiResponse>? = null
        // A JSONException during the call leaves response null, so invoke returns null.
        try {
            response =
                repository.dataSource.uploadBankDetail(userId, fileName, "".toRequestBody(), callback)
        } catch (e: JSONException) {
            // a body that cannot be parsed leaves no response
        }

        return if (response != null) {
            val responseBody = response.body()
            if (responseBody?.status != null) {
                if (responseBody.status?.code == 210) {
                    // If data has no file entry, toString on the null value yields the text
                    // "null".
                    val path = responseBody.data?.get("file").toString()
                    BankDetail().panImage = path
                    Result.Success(210)
                } else {
                    Result.Failure(IOException(responseBody.status?.message))
                }
            } else {
                Result.Failure(IOException("Server Error"))
            }
        } else {
            null
        }
    }

}
