/*
 * Uploads a profile image for a user and maps the reply: null with no response, Success with a new
 * UserProfile holding the returned image path for status code 210, Failure with the server's
 * message for other codes, and a generic Failure when the body or status is absent.
 */
package app.registration

import result.Result2 as Result
import app.home.state.UserProfile
import app.profile.ApiResponse
import okhttp3.MultipartBody
import retrofit2.Response
import org.json.JSONException
import java.io.IOException

class ImageUploadRequest(
    private val repository: ApiRepository,
    private val userId: Long,
    private val imageName: String,
    private val callback: MultipartBody.Part
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<UserProfile>? {
        var response: Response<ApiResponse>? = null
        // A JSONException during the call leaves response null, so invoke returns null.
        try {
            response =
                repository.dataSource.uploadProfilePic(userId, imageName, callback)
        } catch (e: JSONException) {
            // a body that cannot be parsed leaves no response
        }

        return if (response != null) {
            val responseBody = response.body()
            if (responseBody?.status != null) {
                if (responseBody.status?.code == 210) {
                    // If data has no image entry, toString on the null value yields the text
                    // "null".
                    val path = responseBody.data?.get("image").toString()
                    val userProfile = UserProfile()
                    userProfile.imageUrl = path
                    Result.Success(userProfile)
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
