package activity

import timber.log.Timber

import app.api.ApiService
import app.campaign.RetryableDataSource
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.home.data.ActivityResponse
import java.util.concurrent.Executor
import app.home.state.NetworkState

class ActivityDataSource(
    private val apiService: ApiService,
    retryExecutor: Executor,
    private val fieldParam: HashMap<String, String>
) : RetryableDataSource<ActivityItem>(retryExecutor) {

    /**
     * The callback is never called here, so this only logs.
     */
    override fun l(
        params: f1.h_2.f_2<Int>,
        callback: f1.h_2.a_2<Int, ActivityItem>
    ) {
        Timber.d( "loadBefore")
    }

    // Loads the page following the requested key.
    override fun k(
        params: f1.h_2.f_2<Int>,
        callback: f1.h_2.a_2<Int, ActivityItem>
    ) {
        networkState.j(NetworkState.running)
        // fieldParam is shared with m and mutated in place. The page entry always holds the last
        // requested page.
        fieldParam["page"] = "${params.a}"
        try {
            // A null call enqueues nothing and leaves the state at running.
            val getCampaignsCall: nf.b_2<ActivityResponse>? = apiService.getPublicActivityCall(fieldParam)
            getCampaignsCall?.t(object : nf.d_2<ActivityResponse> {
                override fun onResponse(
                    call: nf.b_2<ActivityResponse>,
                    response: nf.y_2<ActivityResponse>
                ) {
                    val networkState = when {
                        response.b() -> {
                            val list = response.b?.activityData ?: emptyList()
                            // Clearing the retry on success keeps a later retry from reloading a
                            // page that already loaded.
                            retryCallback = null
                            // The next key is the requested one plus 1, so page 3 leads to 4.
                            callback.a(list, params.a + 1)
                            NetworkState.success
                        }
                        else -> {
                            // The retry captures the same params and callback, so it reloads the
                            // same page.
                            retryCallback = { k(params, callback) }
                            NetworkState.failed("error code: ${response.a.d}")
                        }
                    }
                    this@ActivityDataSource.networkState.j(networkState)
                }

                override fun onFailure(call: nf.b_2<ActivityResponse>, e2: Throwable) {
                    retryCallback = { k(params, callback) }
                    val error = NetworkState.failed(e2.message ?: "unknown err")
                    networkState.j(error)
                }
            })
        } catch (e: Exception) {
            retryCallback = { k(params, callback) }
            val error = NetworkState.failed(e.message ?: "unknown err")
            networkState.j(error)
        }
    }

    // Loads the first page.
    override fun m(
        params: f1.h_2.e_2<Int>,
        callback: f1.h_2.c_2<Int, ActivityItem>
    ) {
        // The first load is always page 1, matching the next key of 2 passed below.
        fieldParam["page"] = "1"
        networkState.j(NetworkState.running)
        initialState.j(NetworkState.running)
        try {
            val getCampaignsCall: nf.b_2<ActivityResponse>? = apiService.getPublicActivityCall(fieldParam)
            getCampaignsCall?.t(object : nf.d_2<ActivityResponse> {
                override fun onResponse(
                    call: nf.b_2<ActivityResponse>,
                    response: nf.y_2<ActivityResponse>
                ) {
                    if (response.b()) {
                        val list = response.b?.activityData ?: emptyList()
                        retryCallback = null
                        networkState.j(NetworkState.success)
                        initialState.j(NetworkState.success)
                        // The previous key is null and the next key is 2, which k then increments.
                        callback.a(list, null, 2)
                    } else {
                        retryCallback = { m(params, callback) }
                        networkState.j(NetworkState.failed("error code: ${response.a.d}"))
                    }
                }

                override fun onFailure(call: nf.b_2<ActivityResponse>, e4: Throwable) {
                    retryCallback = { m(params, callback) }
                    val error = NetworkState.failed(e4.message ?: "unknown error")
                    networkState.j(error)
                    initialState.j(error)
                }
            })
        } catch (e: Exception) {
            retryCallback = { m(params, callback) }
            val error = NetworkState.failed(e.message ?: "unknown error")
            networkState.j(error)
            initialState.j(error)
        }
    }
}
