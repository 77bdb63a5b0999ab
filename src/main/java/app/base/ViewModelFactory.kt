/*
 * Builds ViewModels for ViewModelProvider by testing the requested class against each known type
 * in order, so the first matching branch wins. Each branch creates a new API service from
 * RetrofitFactory and passes it, directly or wrapped in a repository, to the constructor. The
 * profile branch creates its service while holding ApiLock.lock. A class that matches no branch
 * makes create throw IllegalArgumentException.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.AuthHeaderApi
import app.campaign.HomeViewModel
import app.feedback.FeedbackViewModel
import app.leaderboard.LeaderBoardViewModel
import app.login.viewmodel.LoginViewModel
import app.profile.update.ProfileViewModel
import app.registration.ApiRepository
import app.registration.ApiRepository2
import app.registration.ServiceHolder
import app.util.ApiLock
import activity.ActivityViewModel
import com.solravik.me.data.remote.RetrofitFactory
import home.repository.HomeRepository

class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass.isAssignableFrom(X) is true when modelClass is X or a supertype of X; for
     * example, HomeViewModel fails the first two checks and matches the third. The cast to T is
     * unchecked.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            val apiService = RetrofitFactory.createApiService()
            LoginViewModel(ServiceHolder(apiService)) as T
        } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            // Holding ApiLock.lock keeps this creation from running at the same time as other code
            // synchronized on that lock.
            val authHeaderApi = synchronized(ApiLock.lock) {
                AuthHeaderApi(RetrofitFactory.createApiService())
            }
            ProfileViewModel(ApiRepository(authHeaderApi)) as T

        } else if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            val apiService = RetrofitFactory.createApiService()
            HomeViewModel(ApiRepository2(apiService)) as T

        } else if (modelClass.isAssignableFrom(HomeRepository::class.java)) {
            val apiService = RetrofitFactory.createApiService()
            HomeRepository(apiService) as T

        } else if (modelClass.isAssignableFrom(FeedbackViewModel::class.java)) {
            val apiService = RetrofitFactory.createApiService()
            FeedbackViewModel(apiService) as T
        } else if (modelClass.isAssignableFrom(ActivityViewModel::class.java)) {
            val apiService = RetrofitFactory.createApiService()
            ActivityViewModel(apiService) as T

        } else if (modelClass.isAssignableFrom(LeaderBoardViewModel::class.java)) {
             val apiService = RetrofitFactory.createApiService()
            return LeaderBoardViewModel(apiService) as T

        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
