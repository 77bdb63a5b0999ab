/*
 * Each public constructor fills one of baseUrl or campaignDao and leaves the other null. Only the
 * matching accessor works: service on a URL instance, dao on a DAO instance.
 */
package app.network

import app.api.ApiService
import com.solravik.me.data.remote.BackendUrl
import com.solravik.me.data.remote.RetrofitFactory
import dao.CampaignDao
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reaches the backend at one base URL through [service], or the upload records through [dao].
 */
class ApiClient private constructor(baseUrl: String?, private val campaignDao: CampaignDao?) {

    constructor(baseUrl: String) : this(baseUrl, null)

    constructor(dao: CampaignDao) : this(null, dao)

    val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BackendUrl.of(baseUrl!!))
            .client(RetrofitFactory.createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(RetrofitFactory.createGson()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * On an instance made from a base URL this throws NullPointerException.
     */
    val dao: CampaignDao get() = campaignDao!!
}
