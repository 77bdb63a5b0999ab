/*
 * Declares the Retrofit endpoints of one REST backend, each a relative path resolved against the
 * base URL of whichever Retrofit instance creates the service. Most calls carry headers: either
 * user-id and authorization as separate @Header arguments, or a header map the caller builds.
 * register, createOtp, login and the two activity_public calls take no headers. Suspend methods
 * return Response, so HTTP error statuses come back as values to inspect rather than as
 * exceptions. The Call methods return unstarted requests that the caller must execute or enqueue.
 * Form posts send HashMap entries url-encoded, and uploads use multipart parts.
 */
package app.api

import com.solravik.me.home.data.ActivityResponse
import com.solravik.me.home.data.BitlyUrlResponse
import com.solravik.me.home.data.CampaignApplyFormResponse
import com.solravik.me.home.data.CampaignListResponse
import com.solravik.me.home.data.EarningResponse
import com.solravik.me.home.data.LeaderBoardResponse
import com.solravik.me.home.data.MyPostResponse
import com.solravik.me.home.data.PerformanceResponse
import com.solravik.me.home.data.UserResponse

import app.auth.ItemEnvelope
import app.auth.PayoutResponse
import app.auth.StatusEnvelope
import app.home.state.ProfInfoOption
import app.home.state.StatusHolder
import app.notification.FeedbackResponse
import app.notification.NotificationResponse
import app.profile.ApiResponse
import app.profile.PersInfoChoice
import app.profile.PersInfoItem
import app.profile.PlatformExtra
import app.profile.SpinnerOption
import app.profile.TaskDetail

import retrofit2.Call
import retrofit2.Response

import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ApiService {
    @GET("get_states")
    suspend fun getStates(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<PersInfoItem>>

    /**
     * Each map entry becomes one url-encoded form field whose value is the toString of the Any. A
     * null key or value makes Retrofit throw before the request is sent.
     */
    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @FieldMap params: HashMap<String, Any>
    ): Response<ItemEnvelope>

    /**
     * Shares the PayoutResponse body type with login and updatePassword, so callers parse all
     * three the same way.
     */
    @FormUrlEncoded
    @POST("create_otp")
    suspend fun createOtp(
        @FieldMap params: HashMap<String, Any>
    ): Response<PayoutResponse>

    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @FieldMap params: HashMap<String, Any>
    ): Response<PayoutResponse>

    /**
     * cityId is URL-encoded and substituted into the path; for example, "12" requests
     * get_cities/12 relative to the base URL.
     */
    @GET("get_cities/{cityId}")
    suspend fun getCities(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Path("cityId") cityId: String
    ): Response<List<PersInfoChoice>>

    /**
     * POST with no form or body parameter, so it is sent with an empty body. Its first argument is
     * authorization and its second is user-id, the reverse of most methods here.
     */
    @POST("logout")
    suspend fun logout(
        @Header("authorization") authKey: String,
        @Header("user-id") userId: Long
    ): Response<StatusEnvelope>

    /**
     * getCategories, getIncubators and getTalent share one signature and the ProfInfoOption
     * element type, and differ only in path.
     */
    @GET("get_categories")
    suspend fun getCategories(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<ProfInfoOption>>

    @GET("get_incubators")
    suspend fun getIncubators(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<ProfInfoOption>>

    @GET("get_talent")
    suspend fun getTalent(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<ProfInfoOption>>

    @GET("sel_platforms")
    suspend fun getSelectedPlatforms(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<PlatformExtra>>

    /**
     * The caller supplies every header through the map and each entry is sent as is; a null key or
     * value makes Retrofit throw.
     */
    @GET("profile/personal_detail")
    suspend fun getPersonalDetail(
        @HeaderMap headerMap: HashMap<String, String>
    ): Response<ApiResponse>

    /**
     * GET and POST share the profile/personal_detail path; the POST sends params as form fields,
     * and both return ApiResponse.
     */
    @FormUrlEncoded
    @POST("profile/personal_detail")
    suspend fun updatePersonalDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<ApiResponse>

    @FormUrlEncoded
    @POST("profile/platform_link")
    suspend fun updatePlatformLink(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<ApiResponse>

    @GET("profile/bank_detail")
    suspend fun getBankDetail(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<ApiResponse>

    @FormUrlEncoded
    @POST("profile/bank_detail")
    suspend fun updateBankDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<ApiResponse>

    @GET("taskList")
    suspend fun getTaskList(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<List<SpinnerOption>>

    @GET("profile/professional_detail")
    suspend fun getProfessionalDetail(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<ApiResponse>

    @FormUrlEncoded
    @POST("profile/professional_detail")
    suspend fun updateProfessionalDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<ApiResponse>

    @GET("profile/platform_link")
    suspend fun getPlatformLink(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<ApiResponse>

    /**
     * Like logout, it takes authorization before user-id, so positional callers must pass the key
     * first.
     */
    @FormUrlEncoded
    @POST("profile/password")
    suspend fun updatePassword(
        @Header("authorization") authKey: String,
        @Header("user-id") userId: Long,
        @FieldMap params: HashMap<String, String>
    ): Response<PayoutResponse>

    @Multipart
    @POST("profile/upload_profile_pic")
    suspend fun uploadProfilePic(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Part picture: MultipartBody.Part
    ): Response<ApiResponse>

    /**
     * Sends two parts: the RequestBody under the name type, then the file part, which names
     * itself.
     */
    @Multipart
    @POST("profile/upload_bank_detail")
    suspend fun uploadBankDetail(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Part("type") type: RequestBody,
        @Part picture: MultipartBody.Part
    ): Response<ApiResponse>

    @GET("campaign_list")
    suspend fun getCampaignList(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<CampaignListResponse>

    /**
     * Path values here and in getUser are URL-encoded, so a slash inside campaignId is escaped
     * rather than adding a path segment.
     */
    @GET("campaign/{campaignId}")
    suspend fun getCampaign(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Path("campaignId") campaignId: String
    ): Response<TaskDetail>

    /**
     * The user-id header identifies the caller, while the user_id path names the profile being
     * requested; the two may differ.
     */
    @GET("user/{user_id}")
    suspend fun getUser(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Path("user_id") user_id: String
    ): Response<UserResponse>

    @GET("earnings")
    suspend fun getEarnings(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String
    ): Response<EarningResponse>

    @GET("applyform/{campaignId}")
    suspend fun getApplyForm(
        @Header("user-id") userId: Long,
        @Header("authorization") authKey: String,
        @Path("campaignId") campaignId: String
    ): Response<CampaignApplyFormResponse>

    /**
     * Posts to the same applyform path that getApplyForm reads, combining a header map, form
     * fields and the path id.
     */
    @FormUrlEncoded
    @POST("applyform/{campaignId}")
    suspend fun submitApplyForm(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>,
        @Path("campaignId") campaignId: String
    ): Response<ApiResponse>

    /**
     * Returns an unstarted Call that the caller must execute or enqueue. A Call runs only once, so
     * a retry needs clone.
     */
    @GET("mywork")
    fun getMyWorkCall(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap queryMap: HashMap<String, String>
    ): Call<MyPostResponse>

    @FormUrlEncoded
    @POST("mywork")
    fun postMyWorkCall(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Call<ApiResponse>

    /**
     * Same endpoint and arguments as postMyWorkCall, but it suspends and returns the Response
     * directly.
     */
    @FormUrlEncoded
    @POST("mywork")
    suspend fun postMyWork(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<ApiResponse>

    /**
     * DELETE carries no body, so the work to remove is identified only by the URL-encoded workId
     * in the path.
     */
    @DELETE("mywork/{workId}")
    suspend fun deleteMyWork(
        @HeaderMap headerMap: HashMap<String, String>,
        @Path("workId") workId: String
    ): Response<ApiResponse>

    /**
     * Query entries are appended as URL-encoded parameters. A null key or value makes Retrofit
     * throw.
     */
    @GET("activity_public")
    fun getPublicActivityCall(
        @QueryMap queryMap: HashMap<String, String>
    ): Call<ActivityResponse>

    @GET("activity")
    fun getActivityCall(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap queryMap: HashMap<String, String>
    ): Call<ActivityResponse>

    /**
     * Suspending counterpart of getPublicActivityCall, using the same activity_public path.
     */
    @GET("activity_public")
    suspend fun getActivity(
        @QueryMap queryMap: HashMap<String, String>
    ): Response<ActivityResponse>

    /**
     * The Int page is converted to text in the path; for example, page 3 requests
     * leaderboardearn/3.
     */
    @GET("leaderboardearn/{page}")
    fun getLeaderBoardCall(
        @HeaderMap headerMap: HashMap<String, String>,
        @Path("page") page: Int
    ): Call<LeaderBoardResponse>

    @GET("user_performance_chart")
    suspend fun getPerformanceChart(
        @HeaderMap headerMap: HashMap<String, String>
    ): Response<PerformanceResponse>

    @FormUrlEncoded
    @POST("device_token")
    suspend fun registerDeviceToken(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Response<StatusHolder>

    @GET("notifications")
    suspend fun getNotifications(
        @HeaderMap headerMap: HashMap<String, String>,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<NotificationResponse>

    @GET("feedbacks")
    suspend fun getFeedbacks(
        @HeaderMap headerMap: HashMap<String, String>
    ): Response<FeedbackResponse>

    /**
     * Form post whose reply is parsed as BitlyUrlResponse. Because it returns a Call, nothing is
     * sent until the caller executes or enqueues it.
     */
    @FormUrlEncoded
    @POST("activity_distribution")
    fun postActivityDistributionCall(
        @HeaderMap headerMap: HashMap<String, String>,
        @FieldMap params: HashMap<String, String>
    ): Call<BitlyUrlResponse>
}
