/*
 * Validates login, sign-up and new-password input and runs the login requests. Validation posts
 * field errors or a valid flag to loginFormState or passwordFormState. The login calls run their
 * request on Dispatchers.IO and then post a ServiceResult to loginResult. Observers read the
 * matching read-only LiveData getters. Coroutines launched with exceptionHandler turn an uncaught
 * exception into an error result on loginResult, and LogoutCoroutine and SignUpCoroutine post to
 * that same loginResult.
 */
package app.login.viewmodel

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import result.Result2
import app.home.state.ServiceResult
import app.login.state.LoginUiState
import app.login.state.PasswordFormState
import app.model.LoginForm
import app.registration.MapRequestCall
import app.registration.OtpRequest
import app.registration.ServiceHolder
import com.solravik.me.R
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(val loginRepository: ServiceHolder) : BaseViewModel() {
    /**
     * Both validation methods post here. Each post is a fresh LoginUiState, so errors from the
     * previous check do not carry over.
     */
    val loginFormState = MutableLiveData<LoginUiState>()
    val loginFormStateLive: LiveData<LoginUiState> get() = loginFormState
    private val passwordFormState = MutableLiveData<PasswordFormState>()
    val passwordFormStateLive: LiveData<PasswordFormState> get() = passwordFormState
    /**
     * Public and mutable because LogoutCoroutine and SignUpCoroutine post to it directly, so
     * observers see the most recently posted outcome from any of them.
     */
    val loginResult = MutableLiveData<ServiceResult>()
    val loginResultLive: LiveData<ServiceResult> get() = loginResult

    /**
     * If the throwable has no message, the posted error is null.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        run {
            loginResult.postValue(ServiceResult(error = throwable.message))
        }
    }

    fun changePassword(
        authKey: String,
        time: Long,
        password: String
    ) {
        val params: HashMap<String, String> = hashMapOf()
        params["password"] = password
        // Launched with exceptionHandler, so an exception escaping ChangePasswordCoroutine ends up
        // as an error on loginResult.
        viewModelScope.launch(exceptionHandler) {
            // Only the new password goes into params. The map is handed to ChangePasswordCoroutine
            // together with the auth key and time.
            ChangePasswordCoroutine(this@LoginViewModel, authKey, time, params)()
        }

    }

    // Only non-blank, ten-character phone numbers are accepted.
    fun isValidPhone(mobile: String): Boolean {
        // A blank number is rejected because isNotBlank is false there. A nine-character number
        // fails on length before Patterns.PHONE is tried.
        return if (mobile.isBlank()) {
            mobile.isNotBlank()
        } else if (mobile.length == 10) {
            Patterns.PHONE.matcher(mobile).matches()
        } else false
    }



    fun validateSignUpInput(userName: String, userMobile: String) {

        // Only the first failing check is reported, so an empty name hides a bad phone number. A
        // name of only spaces has a length above zero and passes.
        loginFormState.postValue(when {
            userName.length <= 0 -> LoginUiState(usernameError = R.string.invalid_username)
            !isValidPhone(userMobile) -> {
                LoginUiState(mobileError = R.string.invalid_usermobile)
            }
            else -> {
                LoginUiState(isDataValid = true)
            }
        })
    }

    fun loginWithOtp(userMobile: String, name: String?) {
        // Only the mobile number and name are set; the other three slots are null.
        val loginForm = LoginForm(userMobile, null, null, null, name)
        viewModelScope.launch(exceptionHandler) {
            val regResult = withContext(Dispatchers.IO) {
                OtpRequest(loginRepository, loginForm)()
            }
            withContext(Dispatchers.Main) {
                when (regResult) {
                    is Result2.Success -> {
                        // Success posts the mobile number itself, not the response value that
                        // loginWithPassword posts.
                        loginResult.postValue(ServiceResult(success =userMobile))
                    }

                    is Result2.Failure -> {
                        loginResult.postValue(ServiceResult(error = regResult.exception.message))
                    }

                    else -> {
                        // Any other Result2 outcome posts a string resource id rather than a
                        // message.
                        loginResult.postValue(ServiceResult(error =R.string.login_failed))
                    }
                }
            }
        }
    }

    /**
     * Passwords need six or more characters, so "abcde" fails and "abcdef" passes; content is not
     * checked.
     */
    private fun isValidPassword(password: String): Boolean {
        return password.length > 5
    }

    /**
     * Inputs are not checked here; validateLoginInput is a separate call that reports on
     * loginFormState.
     */
    fun loginWithPassword(userMobile: String, userName: String?, userPassword: String?) {
        val loginForm = LoginForm(
            userMobile, userName, null,
            userPassword, null
        )
        viewModelScope.launch(exceptionHandler) {
            val regResult = withContext(Dispatchers.IO) {
                MapRequestCall(loginRepository, loginForm)()
            }
            withContext(Dispatchers.Main) {
                when (regResult) {
                    is Result2.Success -> {
                        loginResult.postValue(ServiceResult(success = regResult.value))
                    }
                    is Result2.Failure -> {
                        loginResult.postValue(ServiceResult(error = regResult.exception.message))
                    }
                    else -> {
                        loginResult.postValue(ServiceResult(error =R.string.login_failed))
                    }
                }
            }
        }
    }
    /**
     * The phone is checked before the password, so when both are invalid only mobileError is set.
     */
    fun validateLoginInput(userMobile: String, password: String) {
        loginFormState.postValue(when {
            !isValidPhone(userMobile) -> {
                LoginUiState(mobileError = R.string.invalid_usermobile)
            }
            !isValidPassword(password) -> {
                LoginUiState(passwordError = R.string.invalid_password)
            }
            else -> {
                LoginUiState(isDataValid = true)
            }

        })
    }

    /**
     * The checks stop at the first failure. For "abc" and "abcdefg", only passwordError is posted.
     * For "abcdef" and "abcdeg", both lengths pass and the mismatch is posted.
     */
    fun validateNewPassword(
        password: String,
        confirmPass: String
    ) {
        if (!isValidPassword(password)) {
            passwordFormState.postValue(
                PasswordFormState(passwordError = R.string.invalid_password))
        } else if (!isValidPassword(confirmPass)) {
            passwordFormState.postValue(
                PasswordFormState(confirmPasswordError = R.string.invalid_password))
        } else if (password != confirmPass) {
            // Mismatching passwords replace an earlier valid state with the confirmation's error.
            passwordFormState.postValue(
                PasswordFormState(confirmPasswordError = R.string.password_mismatch))
        } else {
            passwordFormState.postValue(PasswordFormState(isDataValid = true))
        }
    }

}
