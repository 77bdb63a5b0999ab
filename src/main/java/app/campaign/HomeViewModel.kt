package app.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.home.state.ServiceResult
import app.network.ApiClient
import app.registration.ApiRepository2
import com.solravik.me.home.data.PlatformItem
import app.util2.NavUtil
import com.solravik.me.MainApplication
import com.solravik.me.data.db.SolravikDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class HomeViewModel(val homeRepository: ApiRepository2) : BaseViewModel() {
    val homeRepo: ApiRepository2 get() = homeRepository
    val mutableState = MutableLiveData<ServiceResult>()
    val state: LiveData<ServiceResult> = mutableState
    /**
     * Turns an uncaught coroutine failure into an error state; the message may be null. Setting
     * value directly requires the main thread.
     */
    val errorHandler = CoroutineExceptionHandler { _, throwable ->
        mutableState.value = (ServiceResult(error = throwable.message))
    }

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    init {
        // Throws at construction if MainApplication.instance is still null.
        val application = MainApplication.instance!!
        NavUtil.register(this)
        val solravikDao = SolravikDatabase.getInstance(application).solravikDao()
        val client = ApiClient(solravikDao)
    }

    /**
     * Unlike errorHandler, this reports a success state of 2 and discards the throwable.
     */
    private val loadingErrorHandler = CoroutineExceptionHandler { _, _ ->
        mutableState.value = (ServiceResult(success = 2))
    }

    /** Asks the backend whether the stored session still holds; state gets the answer. */
    fun initUserSession(userId: Long, token: String) {
        viewModelScope.launch(errorHandler) {
            SessionChecker(this@HomeViewModel, userId, token).check()
        }
    }

    /** The campaign's apply form (criteria and questionnaire); state gets it. */
    suspend fun loadApplyForm(userId: Long, authToken: String, campaignId: String) =
        ApplyCampaignFormCoroutine(userId, authToken, campaignId)

    /** Sends the filled apply form of a campaign; state gets the reply. */
    suspend fun submitApplyForm(headers: HashMap<String, String>, params: HashMap<String, String>, campaignId: String) =
        SettingsSaver(this, headers, params, campaignId).save()

    /** Fetches the detail of the campaign work is added for; state gets it. */
    fun submitApplyForm(userId: Long, authToken: String, campaignId: String) =
        viewModelScope.launch(errorHandler) { SubmitApplyFormCoroutine(userId, authToken, campaignId) }

    /** The user's platforms and the campaign's work form, for adding work URLs. */
    suspend fun submitApplyFormWithStatus(userId: Long, authToken: String, campaignId: String) =
        SubmitApplyFormWithStatusCoroutine(userId, authToken, campaignId)

    /** The campaigns the user can add work to; state gets them. */
    fun fetchCampaignDetail(userId: Long, authToken: String) =
        viewModelScope.launch(errorHandler) { FetchCampaignDetailCoroutine(userId, authToken) }

    /** Sends the work URL of one platform; state gets the item back, marked done. */
    suspend fun submitWorkUrl(repository: ApiRepository2, headers: HashMap<String, String>, platformItem: PlatformItem, campaignId: String) =
        ItemLoader(repository, headers, platformItem, campaignId, this)()
}
