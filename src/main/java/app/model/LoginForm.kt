package app.model

/**
 * What a login, OTP or sign-up request sends: the mobile number and, by request, the user name,
 * the new account's name, the OTP or password, and the OTP's type ("login" or "register").
 */
data class LoginForm(
    val mobileNumber: String,
    val userName: String?,
    val name: String?,
    val otp: String?,
    val type: String?
) {
    /** The login call's fields: the mobile number and the password (or OTP) that goes with it. */
    fun toMap(): HashMap<String, Any> {
        val fields = HashMap<String, Any>()
        fields["mobile_number"] = mobileNumber
        otp?.let { fields["password"] = it }
        return fields
    }
}
