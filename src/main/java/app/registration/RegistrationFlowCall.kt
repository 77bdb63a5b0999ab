package app.registration

import app.home.state.UserProfile
import app.network.ApiClient
import payload.DataEnvelope
import org.json.JSONException
import json.JsonMapper
import result.Result2
import java.io.IOException

class RegistrationFlowCall(
    private val repository: ApiRepository,
    private val sessionId: Long,
    private val token: String,
) {
    suspend operator fun invoke(): Result2<UserProfile?>? {
        // Null when the fetch throws JSONException or returns null; decoding below is not inside
        // this try.
        val envelope = try {
            repository.dataSource.getUserProfile(sessionId, token)
        } catch (_: JSONException) {
            null
        } ?: return null
        val payload = envelope.body() as DataEnvelope?
            ?: return Result2.Failure(IOException("Server Error"))
        val status = payload.status ?: return Result2.Failure(IOException("Server Error"))
        if (status.code != 210) return Result2.Failure(IOException(status.message))

        val mapper = JsonMapper()
        val profile = mapper.decode(mapper.parse(payload.data), UserProfile::class.java)

        // Load the state list, then the cities for the selected one if any
        ApiClient("https://api.example/registration/").service.getStates(sessionId, token)?.let { statesEnvelope ->
            if (statesEnvelope.isSuccessful) {
                profile.stateOptions = statesEnvelope.body()
            }
        }
        // Failed or null states or cities responses leave that option list unset; the profile is
        // still returned.
        val city = profile.cityAdapter
        if (!city.isNullOrBlank()) {
            // Cities are fetched only for a non-blank cityAdapter, passed as the city argument.
            ApiClient("https://api.example/registration/").service.getCities(sessionId, token, city)
                ?.let { cityEnvelope ->
                    if (cityEnvelope.isSuccessful) profile.cityOptions = cityEnvelope.body
                }
        }
        return Result2.Success(profile)
    }
}
