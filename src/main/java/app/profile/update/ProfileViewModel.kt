package app.profile.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import app.home.state.ServiceResult
import app.registration.ApiRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ProfileViewModel(val repository: ApiRepository) :
    BaseViewModel() {


    val state = MutableLiveData<ServiceResult>()
    /**
     * Observers get this read-only view; writes go through state.
     */
    val uiState: LiveData<ServiceResult> = state

    private val secondaryState = MutableLiveData<ServiceResult>()

    // Reports uncaught coroutine failures to the UI as an error result
    val exceptionHandler = ExceptionHandler(
        CoroutineExceptionHandler.Key,

        this
    )

    /**
     * Registered under CoroutineExceptionHandler.Key so a coroutine context lookup finds this
     * element as its handler.
     */
    class ExceptionHandler(key: CoroutineExceptionHandler.Key, val viewModel: ProfileViewModel) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // Throwable.message is nullable, so the reported error can be null.
            viewModel.state.postValue(ServiceResult(error = exception.message))
        }
    }





    /** The cities of a state, for the personal-details form; state gets the list. */
    fun getCities(userId: Long, token: String, stateId: String) = viewModelScope.launch(exceptionHandler) {
        RegistrationLoader(userId, token, stateId, this@ProfileViewModel).load()
    }

    /** The professional details and their choices; state gets them. */
    fun fetchItem(userId: Long, token: String) = viewModelScope.launch(exceptionHandler) {
        FetchItemLambda(this@ProfileViewModel, userId, token).invoke()
    }

    /** Saves the professional details; state gets the answer. */
    fun saveFields(userId: Long, token: String, fields: HashMap<String, String>) = viewModelScope.launch(exceptionHandler) {
        ThirdParamsRequestJob(this@ProfileViewModel, userId, token, fields).execute()
    }
}
