package app.login.state

/**
 * The sign-in and sign-up form's check: the string of the field that failed, or valid. isValid
 * follows isDataValid unless given.
 */
data class LoginUiState(
    val usernameError: Int? = null,
    val mobileError: Int? = null,
    val passwordError: Int? = null,
    val isDataValid: Boolean = false,
    val isValid: Boolean = isDataValid
)
