/*
 * Fetches professional details, requires status code 210, and binds the payload into a
 * TalentSelection with Gson. It then fills that object's talent, category and manager option lists
 * from three further calls and returns it as Success.
 */
package app.registration

import app.registration.ApiRepository
import app.network.ApiClient
import java.io.IOException
import org.json.JSONException
import com.google.gson.Gson
import result.Result2
import app.home.state.TalentSelection

class RegistrationLoader (private val client: ApiRepository, private val accKey:Long, private val token:String) {
    suspend fun load(): Result2<TalentSelection>? {
        val res = try{ client.dataSource.getProfessionalDetail(accKey , token)}
        catch (err:JSONException){ null }
        // As in the updaters, null signals only a JSONException from the first request.
        if (res == null ) return null
        val map = Gson()
        val statusResponse = res.body() ?: return Result2.Failure(IOException("Server Error"))
        val status = statusResponse.status ?: return Result2.Failure(IOException("Server Error"))

        // status code 210 marks a successful call
        if (status.code != 210) return Result2.Failure(IOException(status.message))

        // The payload goes back to a JSON string so Gson can bind it to TalentSelection.
        val payloadString = map.toJson(statusResponse.data)
        val userInfo = map.fromJson(payloadString, TalentSelection::class.java)


        // Each follow-up call builds a new ApiClient. A null or unsuccessful response leaves that
        // option field as the Gson binding set it and does not turn the result into a Failure.
        val talentRes = ApiClient("https://www.app-server.example/registration/").service.getTalent(accKey,token)
        if (talentRes != null){
            if (talentRes.isSuccessful){
                userInfo.talentOptions = talentRes.body()
            }
        }

        val catRes = ApiClient("https://www.app-server.example/registration/").service.getCategories(accKey,token)
        if (catRes != null){
            if (catRes.isSuccessful){
                userInfo.categoryOptions = catRes.body()
            }
        }

        val manRes = ApiClient("https://www.app-server.example/registration/").service.getIncubators(accKey,token)
        if (manRes != null){
            if (manRes.isSuccessful){
                userInfo.managerOptions = manRes.body()
            }
        }

        // This line is reached even when all three option calls fail, so callers must cope with
        // option fields that were never filled.
        return Result2.Success(userInfo)
    }
}
