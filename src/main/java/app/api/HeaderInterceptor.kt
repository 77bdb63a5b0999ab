package app.api

import cf.g_2
import xe.b0_2
import xe.g0_2
import xe.w_2

object HeaderInterceptor: w_2 {

    override fun a(chain: w_2.a_2): g0_2 {
        // The unchecked cast throws ClassCastException when a chain of any other type is passed
        // in.
        val realChain = chain as g_2
        val request = realChain.f
        val builder = b0_2.a_2(request)
        builder.b("client-service", "frontend-client@example")
        builder.b("auth-key", "YOUR_AUTH_KEY")
        builder.b("accept-language", "en-US")
        builder.b("app-type", "2")
        // keep the original method and body
        builder.c(request.c, request.e_4)
        return realChain.c(builder.a())
    }
}
