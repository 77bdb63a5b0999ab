/*
 * Uploads one bank-detail file tagged "cheque" through the repository's data source and maps the
 * reply to a Result2. A status code of 210 returns Success(210), other codes return a Failure with
 * the server's message, and a missing status returns a "Server Error" failure. A JSONException
 * from the call makes the result null.
 */
package app.registration

import result.Result2
import app.home.state.BankDetail
import app.upload.storage.toRequestBody
import java.io.IOException
import org.json.JSONException
import okhttp3.MultipartBody

class ChequeUpload(private val client: ApiRepository, private val mediaId: Long, private val path: String, private val listener: MultipartBody.Part) {
    suspend fun upload(): Result2<Int>? {
        // Other exception types are not caught and pass on to the caller.
        val response = try {
            client.dataSource.uploadBankDetail(mediaId, path,"cheque".toRequestBody(),listener)
        } catch (e: JSONException) {
            null
        }

        return if (response != null) {
            val resp = response.body()
            if (resp?.status != null) {
                if (resp.status?.code == 210) {
                    val url = resp.data?.get("file")
                    val bankDetail = BankDetail()
                    bankDetail.chequeImage = url.toString()
                    Result2.Success(210)
                } else {
                    Result2.Failure(IOException(resp.status?.message))
                }
            } else {
                Result2.Failure(IOException("Server Error"))
            }
        } else {
            null
        }
    }
}
