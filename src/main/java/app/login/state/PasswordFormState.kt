package app.login.state

/** The new-password form's check: the string of the field that failed, or valid. */
data class PasswordFormState(
    val passwordError: Int? = null,
    val confirmPasswordError: Int? = null,
    val isDataValid: Boolean = false
) {
    val isValid: Boolean get() = isDataValid
}
