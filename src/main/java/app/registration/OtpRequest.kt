package app.registration

import app.auth.PayoutResponse
import java.io.IOException
import app.model.LoginForm
import result.Result2

/**
 * Use-case for the OTP request call.
 *
 * Status code 206 is the success boundary; everything else propagates as failure.
 */
class OtpRequest(
    private val serviceHolder: ServiceHolder,
    private val request: LoginForm
) {
    /**
     * Posts the OTP request and translates the status code into Result2.
     */
    suspend operator fun invoke(): Result2<PayoutResponse.PayoutItem>? {
        val fields = HashMap<String, Any>()
        fields["mobile_number"] = request.mobileNumber
        // A null type throws NullPointerException here, before any request is sent.
        fields["type"] = request.type!!

        val response = serviceHolder.service.createOtp(fields)
            ?: return null

        val body: PayoutResponse? = response.body()
        val status = body?.status

        if (body == null || status == null) {
            return Result2.Failure(IOException("Server Error"))
        }

        // 206 marks success for this endpoint.
        if (status.code == 206) {
            // If a 206 response has no item, this throws instead of returning Failure.
            return Result2.Success(body.item!!)
        }

        return Result2.Failure(IOException(status.message))
    }
}
