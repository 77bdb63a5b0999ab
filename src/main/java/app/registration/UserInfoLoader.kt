/*
 * Loads the platform link record through getPlatformLink. It returns null on JSONException, and a
 * Failure when the body or status is missing or the code is not 210. Otherwise it binds the data
 * payload to a FormFieldViewModel with Gson.
 */
package app.registration

import app.registration.ApiRepository
import java.io.IOException
import org.json.JSONException
import com.google.gson.Gson
import result.Result2
import app.home.state.FormFieldViewModel

class UserInfoLoader (private val client: ApiRepository, private val accKey:Long, private val token:String) {
    suspend fun load(): Result2<FormFieldViewModel>? {
        val res = try{ client.dataSource.getPlatformLink(accKey , token)}
        catch (err:JSONException){ null }
        if (res == null ) return null
        val statusResponse = res.body()
        val status =  statusResponse?.status
        if ( statusResponse == null || status == null) {
            return Result2.Failure(IOException("Server Error"))
        } else if (status.code != 210){
            return Result2.Failure(IOException(status.message))
        }
        val map = Gson()
        val payloadString = map.toJson(statusResponse.data)
        // Payload fields with no match in FormFieldViewModel are ignored, and fields the payload
        // lacks keep Gson's defaults.
        val userInfo = map.fromJson(payloadString, FormFieldViewModel::class.java)
        return Result2.Success(userInfo)
    }
}
