/*
 * Implements ApiDataSource by forwarding each call to ApiService, adapting the arguments where the
 * service expects a header map. The read and upload methods pass the user id and key straight to
 * endpoints that take them as separate headers. The personal-detail read and the four update
 * methods each build a fresh map of four fixed headers plus user-id and authorization. A new map
 * is made per call, so nothing is shared between requests, and the single service passed to the
 * constructor carries all traffic.
 */
package app.api

import app.profile.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class AuthHeaderApi(
    private val service: ApiService
) : ApiDataSource {
    /**
     * Pass-through: the service sends userId and authKey as separate headers, so no map is needed.
     */
    override suspend fun getBankDetail(userId: Long, authKey: String): Response<ApiResponse> {
        return service.getBankDetail(userId, authKey)
    }

    override suspend fun getPlatformLink(userId: Long, authKey: String): Response<ApiResponse> {
        return service.getPlatformLink(userId, authKey)
    }

    override suspend fun uploadBankDetail(
        userId: Long,
        authKey: String,
        type: RequestBody,
        picture: MultipartBody.Part
    ): Response<ApiResponse> {
        return service.uploadBankDetail(userId, authKey, type, picture)
    }

    override suspend fun getProfessionalDetail(
        userId: Long,
        authKey: String
    ): Response<ApiResponse> {
        return service.getProfessionalDetail(userId, authKey)
    }

    /**
     * Builds the six-entry map that the update methods also use: four constant values, then
     * user-id as the decimal string of userId (42 becomes "42") and authorization as given.
     */
    override suspend fun getPersonalDetail(userId: Long, authKey: String): Response<ApiResponse> {
        val headers = HashMap<String,String>()
        headers["client-service"]= "frontend-client@example"
        headers["auth-key"]= "YOUR_AUTH_KEY"
        headers["accept-language"]= "en-US"
        headers["app-type"]= "2"
        headers["user-id"]= userId.toString()
        headers["authorization"]= authKey
        return service.getPersonalDetail(headers)
    }

    /**
     * params are forwarded unchanged as form fields, with the same six headers as
     * getPersonalDetail.
     */
    override suspend fun updateBankDetail(
        userId: Long,
        authKey: String,
        params: HashMap<String, String>
    ): Response<ApiResponse> {
        val headers = HashMap<String,String>()
        headers["client-service"]= "frontend-client@example"
        headers["auth-key"]= "YOUR_AUTH_KEY"
        headers["accept-language"]= "en-US"
        headers["app-type"]= "2"
        headers["user-id"]= userId.toString()
        headers["authorization"]= authKey
        return service.updateBankDetail(headers,params)
    }

    override suspend fun updatePlatformLink(
        userId: Long,
        authKey: String,
        params: HashMap<String, String>
    ): Response<ApiResponse> {
        val headers = HashMap<String,String>()
        headers["client-service"]= "frontend-client@example"
        headers["auth-key"]= "YOUR_AUTH_KEY"
        headers["accept-language"]= "en-US"
        headers["app-type"]= "2"
        headers["user-id"]= userId.toString()
        headers["authorization"]= authKey
        return service.updatePlatformLink(headers, params)
    }

    override suspend fun updateProfessionalDetail(
        userId: Long,
        authKey: String,
        params: HashMap<String, String>
    ): Response<ApiResponse> {
        val headers = HashMap<String,String>()
        headers["client-service"]= "frontend-client@example"
        headers["auth-key"]= "YOUR_AUTH_KEY"
        headers["accept-language"]= "en-US"
        headers["app-type"]= "2"
        headers["user-id"]= userId.toString()
        headers["authorization"]= authKey
        return service.updateProfessionalDetail(headers, params)
    }

    override suspend fun updatePersonalDetail(
        userId: Long,
        authKey: String,
        params: HashMap<String, String>
    ): Response<ApiResponse> {
        val headers = HashMap<String,String>()
        headers["client-service"]= "frontend-client@example"
        headers["auth-key"]= "YOUR_AUTH_KEY"
        headers["accept-language"]= "en-US"
        headers["app-type"]= "2"
        headers["user-id"]= userId.toString()
        headers["authorization"]= authKey
        return service.updatePersonalDetail(headers, params)
    }

    override suspend fun uploadProfilePic(
        userId: Long,
        authKey: String,
        picture: MultipartBody.Part
    ): Response<ApiResponse> {
        return service.uploadProfilePic(userId, authKey, picture)
    }
}
