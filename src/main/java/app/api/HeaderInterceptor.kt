/*
 * Rewrites every outgoing request to carry four fixed headers, replacing any headers of the same
 * name, then passes the request on down the chain.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.header("client-service", "frontend-client@example")
        builder.header("auth-key", "YOUR_AUTH_KEY")
        builder.header("accept-language", "en-US")
        builder.header("app-type", "2")
        // keep the original method and body
        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }
}
