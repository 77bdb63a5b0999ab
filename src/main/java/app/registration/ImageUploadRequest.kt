package app.registration

import result.Result2 as Result
import app.home.state.UserProfile
import app.model.Apiresponse
import org.json.JSONException
import java.io.IOException

class ImageUploadRequest(
    private val repository: ApiRepository,
    private val userId: Long,
    private val imageName: String,
    private val callback: xe.y_2.c_2
) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Result<UserProfile>? {
        var response: nf.y_2<Apiresponse>? = null
        try {
            response =
                repository.dataSource.uploadProfilePic(userId, imageName, callback) as nf.y_2<Apiresponse>?
        } catch (e: JSONException) {
            // a body that cannot be parsed leaves no response
        }

        return if (response != null) {
            val responseBody = response.b
            if (responseBody?.status != null) {
                if (responseBody.status?.code == 210) {
                    val path = responseBody.fields?.get("image").toString()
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
