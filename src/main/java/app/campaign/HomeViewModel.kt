package app.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.home.state.ServiceResult
import app.network.ApiClient
import app.registration.ApiRepository2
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
}
