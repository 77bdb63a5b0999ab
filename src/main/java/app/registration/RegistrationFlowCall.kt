/*
 * Builds a UserProfile from up to three requests: the personal details, then the state list, then
 * the city list when the profile has a city. Only the first request decides the result. The two
 * option lists are filled in when their replies succeed and are otherwise left unchanged.
 */
package app.registration

import app.home.state.UserProfile
import app.network.ApiClient
import app.profile.ApiResponse
import org.json.JSONException
import com.google.gson.Gson
import result.Result2
import java.io.IOException

class RegistrationFlowCall(
    private val repository: ApiRepository,
    private val sessionId: Long,
    private val token: String,
) {
    suspend operator fun invoke(): Result2<UserProfile?>? {
        // Only this first request is guarded, so a JSONException or a null envelope returns null.
        // Exceptions from the later state and city requests are not caught here.
        val envelope = try {
            repository.dataSource.getPersonalDetail(sessionId, token)
        } catch (_: JSONException) {
            null
        } ?: return null
        val payload: ApiResponse = envelope.body()
            ?: return Result2.Failure(IOException("Server Error"))
        val status = payload.status ?: return Result2.Failure(IOException("Server Error"))
        // Success requires code 210, so a reply with code 200 still fails with the server message.
        if (status.code != 210) return Result2.Failure(IOException(status.message))

        val mapper = Gson()
        val profile = mapper.fromJson(mapper.toJsonTree(payload.data), UserProfile::class.java)

        // Load the state list, then the cities for the selected one if any
        ApiClient("https://api.example/registration/").service.getStates(sessionId, token)?.let { statesEnvelope ->
            if (statesEnvelope.isSuccessful) {
                profile.stateOptions = statesEnvelope.body()
            }
        }
        val city = profile.city
        if (!city.isNullOrBlank()) {
            // Cities are fetched only for a non-blank city, passed as the city argument.
            ApiClient("https://api.example/registration/").service.getCities(sessionId, token, city)
                ?.let { cityEnvelope ->
                    if (cityEnvelope.isSuccessful) profile.cityOptions = cityEnvelope.body()
                }
        }
        return Result2.Success(profile)
    }
}
