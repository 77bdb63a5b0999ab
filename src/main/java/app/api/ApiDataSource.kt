/*
 * Declares the profile endpoints as suspend functions; each returns the whole Retrofit Response of
 * ApiResponse, so a caller reads the HTTP status and the body itself rather than getting only a
 * parsed value.
 */
package app.api

import app.profile.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The profile calls, each with the user's id and auth key.
 */
interface ApiDataSource {
    suspend fun getBankDetail(userId: Long, authKey: String): Response<ApiResponse>

    suspend fun getPlatformLink(userId: Long, authKey: String): Response<ApiResponse>

    /**
     * Sends type as a plain request body and the picture as one multipart part of the same
     * request.
     */
    suspend fun uploadBankDetail(userId: Long, authKey: String, type: RequestBody, picture: MultipartBody.Part): Response<ApiResponse>

    suspend fun getProfessionalDetail(userId: Long, authKey: String): Response<ApiResponse>

    suspend fun getPersonalDetail(userId: Long, authKey: String): Response<ApiResponse>

    /**
     * Update calls pass their fields as a map of string keys to string values.
     */
    suspend fun updateBankDetail(userId: Long, authKey: String, params: HashMap<String, String>): Response<ApiResponse>

    suspend fun updatePlatformLink(userId: Long, authKey: String, params: HashMap<String, String>): Response<ApiResponse>

    suspend fun updateProfessionalDetail(userId: Long, authKey: String, params: HashMap<String, String>): Response<ApiResponse>

    suspend fun updatePersonalDetail(userId: Long, authKey: String, params: HashMap<String, String>): Response<ApiResponse>

    suspend fun uploadProfilePic(userId: Long, authKey: String, picture: MultipartBody.Part): Response<ApiResponse>
}
