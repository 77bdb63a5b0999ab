/*
 * Builds the Retrofit ApiService from a Gson converter and an OkHttp client. createApiService
 * calls createHttpClient and createGson, so each call makes a fresh client, Gson and Retrofit with
 * nothing cached.
 */
package com.solravik.me.data.remote

import app.api.ApiService
import app.api.HeaderInterceptor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Small factory that builds the ApiService with Retrofit + Gson.
 */
object RetrofitFactory {

    /**
     * Create the lenient Gson instance with the String adapter registered.
     */
    fun createGson(): Gson {
        // IDENTITY means JSON keys must match property names exactly. Lenient parsing accepts
        // loosely formed JSON, such as unquoted names.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient()
            .registerTypeAdapter(String::class.java,StringConverter())
            .create()
    }

    /**
     * Reads and writes strings as JSON primitives.
     */
    class StringConverter : JsonSerializer<String>, JsonDeserializer<String> {
        override fun serialize(src: String?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(src)
        }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String {
            // An object or array where a string is expected makes getAsJsonPrimitive throw
            // IllegalStateException. A number or boolean is returned as text, so 42 becomes "42".
            return json.asJsonPrimitive.asString
        }
    }

    /**
     * Create OkHttpClient with logging + header interceptors and timeouts.
     */
    fun createHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply {
            // With level NONE this interceptor logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }

        // Application interceptors run in the order they are added. The logging interceptor
        // therefore sees each request before HeaderInterceptor changes it.
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor)
            .build()
    }

    /**
     * Create the Retrofit-backed ApiService.
     */
    fun createApiService(): ApiService {
        // Retrofit rejects a base URL whose path does not end in "/".
        val retrofit = Retrofit.Builder()
            .baseUrl(BackendUrl.of("https://www.backend-service.example/api/v1/"))
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()

        // Returns a runtime proxy that turns calls on the ApiService interface into HTTP requests.
        return retrofit.create(ApiService::class.java)
    }
}
