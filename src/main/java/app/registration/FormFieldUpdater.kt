/*
 * Sends the params map through updateBankDetail and maps the reply to a Result2: Success(24) when
 * the status code is 210, otherwise a Failure holding an IOException.
 */
package app.registration

import app.registration.ApiRepository
import java.io.IOException
import org.json.JSONException
import result.Result2

class FormFieldUpdater (private val client: ApiRepository, private val accKey:Long, private val token:String, private val params:HashMap<String,String>) {
    suspend fun update(): Result2<Int>? {
        val res = try{ client.dataSource.updateBankDetail(accKey , token, params)}
        catch (err:JSONException){ null }
        // Null means only that the request threw JSONException, which callers must tell apart from
        // a Failure; any other exception reaches the caller.
        if (res == null ) return null
        val statusResponse = res.body()
        val status =  statusResponse?.status
        if ( statusResponse == null || status == null) {
            return Result2.Failure(IOException("Server Error"))
        } else if (status.code == 210){
            return Result2.Success(24)
        }
        return Result2.Failure(IOException(status.message))
    }
}
