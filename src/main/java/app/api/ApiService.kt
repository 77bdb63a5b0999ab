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
import app.profile.SelectedPlatform
import app.profile.SpinnerOption
import app.profile.TaskDetail

import nf.y_2

import pf.d_2
import pf.e_2
import pf.f_2
import pf.i_2
import pf.j_2
import pf.l_2
import pf.o_2
import pf.q_2
import pf.s_2
import pf.u_2

import xe.f0_2

/**
 * Requests carry identity in one of two ways: separate user-id and authorization parameters, or a
 * caller-built header map. Map-based methods send only what the map holds, so the caller must
 * include both keys.
 */
interface ApiService {
    @f_2("get_states")
    suspend fun getStates(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<PersInfoItem>>

    @e_2
    @o_2("register")
    suspend fun register(
        @d_2 params: HashMap<String, Any>
    ): y_2<ItemEnvelope>

    @e_2
    @o_2("create_otp")
    suspend fun createOtp(
        @d_2 params: HashMap<String, Any>
    ): y_2<PayoutResponse>

    @e_2
    @o_2("login")
    suspend fun login(
        @d_2 params: HashMap<String, Any>
    ): y_2<PayoutResponse>

    /**
     * The "cityId" name must stay equal to the {cityId} placeholder in the path, or the path
     * cannot be filled.
     */
    @f_2("get_cities/{cityId}")
    suspend fun getCities(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @s_2("cityId") cityId: String
    ): y_2<List<PersInfoChoice>>

    /**
     * authKey comes before userId here, unlike most methods. The differing types stop a swapped
     * call from compiling.
     */
    @o_2("logout")
    suspend fun logout(
        @i_2("authorization") authKey: String,
        @i_2("user-id") userId: Long
    ): y_2<StatusEnvelope>

    @f_2("get_categories")
    suspend fun getCategories(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<ProfInfoOption>>

    @f_2("get_incubators")
    suspend fun getIncubators(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<ProfInfoOption>>

    @f_2("get_talent")
    suspend fun getTalent(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<ProfInfoOption>>

    @f_2("sel_platforms")
    suspend fun getSelectedPlatforms(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<SelectedPlatform>>

    @f_2("profile/personal_detail")
    suspend fun getPersonalDetail(
        @j_2 headerMap: HashMap<String, String>
    ): y_2<ApiResponse>

    @e_2
    @o_2("profile/personal_detail")
    suspend fun updatePersonalDetail(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<ApiResponse>

    @e_2
    @o_2("profile/platform_link")
    suspend fun updatePlatformLink(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<ApiResponse>

    @f_2("profile/bank_detail")
    suspend fun getBankDetail(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<ApiResponse>

    @e_2
    @o_2("profile/bank_detail")
    suspend fun updateBankDetail(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<ApiResponse>

    @f_2("taskList")
    suspend fun getTaskList(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<List<SpinnerOption>>

    @f_2("profile/professional_detail")
    suspend fun getProfessionalDetail(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<ApiResponse>

    @e_2
    @o_2("profile/professional_detail")
    suspend fun updateProfessionalDetail(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<ApiResponse>

    @f_2("profile/platform_link")
    suspend fun getPlatformLink(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<ApiResponse>

    /**
     * Same authKey-first order as logout.
     */
    @e_2
    @o_2("profile/password")
    suspend fun updatePassword(
        @i_2("authorization") authKey: String,
        @i_2("user-id") userId: Long,
        @d_2 params: HashMap<String, String>
    ): y_2<PayoutResponse>

    @l_2
    @o_2("profile/upload_profile_pic")
    suspend fun uploadProfilePic(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @q_2 picture: xe.y_2.c_2
    ): y_2<ApiResponse>

    /**
     * Two parts are sent: one named "type" and one unnamed picture part.
     */
    @l_2
    @o_2("profile/upload_bank_detail")
    suspend fun uploadBankDetail(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @q_2("type") type: f0_2,
        @q_2 picture: xe.y_2.c_2
    ): y_2<ApiResponse>

    @f_2("campaign_list")
    suspend fun getCampaignList(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<CampaignListResponse>

    @f_2("campaign/{campaignId}")
    suspend fun getCampaign(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @s_2("campaignId") campaignId: String
    ): y_2<TaskDetail>

    /**
     * Two ids are involved. userId goes out as the user-id header, while user_id fills the path
     * and may name a different user.
     */
    @f_2("user/{user_id}")
    suspend fun getUser(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @s_2("user_id") user_id: String
    ): y_2<UserResponse>

    @f_2("earnings")
    suspend fun getEarnings(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String
    ): y_2<EarningResponse>

    @f_2("applyform/{campaignId}")
    suspend fun getApplyForm(
        @i_2("user-id") userId: Long,
        @i_2("authorization") authKey: String,
        @s_2("campaignId") campaignId: String
    ): y_2<CampaignApplyFormResponse>

    /**
     * A header map, form params and the {campaignId} path segment are all required. getApplyForm
     * reads the same path.
     */
    @e_2
    @o_2("applyform/{campaignId}")
    suspend fun submitApplyForm(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>,
        @s_2("campaignId") campaignId: String
    ): y_2<ApiResponse>

    /**
     * Three methods address mywork. postMyWorkCall and postMyWork take the same arguments and
     * differ only in being suspend and in their return type.
     */
    @f_2("mywork")
    fun getMyWorkCall(
        @j_2 headerMap: HashMap<String, String>,
        @u_2 queryMap: HashMap<String, String>
    ): nf.b_2<MyPostResponse>

    @e_2
    @o_2("mywork")
    fun postMyWorkCall(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): nf.b_2<ApiResponse>

    @e_2
    @o_2("mywork")
    suspend fun postMyWork(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<ApiResponse>

    /**
     * This is the only method here with this annotation. workId fills the {workId} segment, e.g.
     * "15" gives mywork/15.
     */
    @pf.b_2("mywork/{workId}")
    suspend fun deleteMyWork(
        @j_2 headerMap: HashMap<String, String>,
        @s_2("workId") workId: String
    ): y_2<ApiResponse>

    /**
     * getActivity also addresses activity_public with the same query map. getActivityCall
     * addresses activity and also takes headers.
     */
    @f_2("activity_public")
    fun getPublicActivityCall(
        @u_2 queryMap: HashMap<String, String>
    ): nf.b_2<ActivityResponse>

    @f_2("activity")
    fun getActivityCall(
        @j_2 headerMap: HashMap<String, String>,
        @u_2 queryMap: HashMap<String, String>
    ): nf.b_2<ActivityResponse>

    @f_2("activity_public")
    suspend fun getActivity(
        @u_2 queryMap: HashMap<String, String>
    ): y_2<ActivityResponse>

    /**
     * page fills the path rather than the query, e.g. page 3 gives leaderboardearn/3.
     */
    @f_2("leaderboardearn/{page}")
    fun getLeaderBoardCall(
        @j_2 queryMap: HashMap<String, String>,
        @s_2("page") page: Int
    ): nf.b_2<LeaderBoardResponse>

    @f_2("user_performance_chart")
    suspend fun getPerformanceChart(
        @j_2 headerMap: HashMap<String, String>
    ): y_2<PerformanceResponse>

    @e_2
    @o_2("device_token")
    suspend fun registerDeviceToken(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): y_2<StatusHolder>

    @f_2("notifications")
    suspend fun getNotifications(
        @j_2 headerMap: HashMap<String, String>,
        @u_2 queryMap: HashMap<String, String>
    ): y_2<NotificationResponse>

    @f_2("feedbacks")
    suspend fun getFeedbacks(
        @j_2 headerMap: HashMap<String, String>
    ): y_2<FeedbackResponse>

    @e_2
    @o_2("activity_distribution")
    fun postActivityDistributionCall(
        @j_2 headerMap: HashMap<String, String>,
        @d_2 params: HashMap<String, String>
    ): nf.b_2<BitlyUrlResponse>
}
