/*
 * Shows a paged leaderboard and opens a user's profile when an entry is tapped. onCreate builds a
 * LeaderBoardDataSourceFactory with the user id and token as request headers and turns it into
 * paged LiveData. It derives refresh and network state from the factory's current data source. It
 * then stores these, with retry, refresh and the session-expiry signal, in a Listing on
 * viewModel.repoResult. onViewCreated wires the adapter to the RecyclerView and observes four view
 * model streams through LeaderObserver, and onAttach reports the screen name to Firebase
 * Analytics.
 */
package com.solravik.me.home.leaders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.paging.toLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.ViewModelFactory
import com.solravik.me.R
import com.solravik.me.home.data.LeaderBoardItem
import com.google.firebase.analytics.FirebaseAnalytics
import app.leaderboard.LeaderBoardAdapter
import app.leaderboard.LeaderBoardDataSourceFactory
import app.leaderboard.LeaderBoardViewModel
import app.leaderboard.LeaderItemClickListener
import app.leaderboard.LeaderObserver
import app.leaderboard.LeaderToProfileDirections
import app.leaderboard.RefreshLambda
import app.leaderboard.RetryLambda
import app.prefs.UserSessionPrefs
import app.home.state.Listing

class LeaderNativeFragment : BaseFragment(), LeaderItemClickListener {

    lateinit var viewModel: LeaderBoardViewModel
    lateinit var adapter: LeaderBoardAdapter

    var page = 1
    lateinit var pref : UserSessionPrefs



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(LeaderBoardViewModel::class.java)

        pref = UserSessionPrefs.invoke(context!!)

        // toString on a nullable value yields the text "null", so a missing id or token becomes
        // that header value rather than throwing.
        val headerParam = HashMap<String, String>()
        headerParam["user-id"] = pref.getUserId2().toString()
        headerParam["authorization"] = pref.getAccessToken2().toString()

        val sourceFactory = LeaderBoardDataSourceFactory(
                viewModel.apiService,
                viewModel.executor, headerParam)
        // Each page load requests 10 items, and fetching runs on the view model's executor instead
        // of the main thread.
        val data = sourceFactory.toLiveData(
                pageSize = 10,
                fetchExecutor = viewModel.executor
        )
        // switchMap re-subscribes whenever sourceLiveData emits a new data source, so these states
        // always describe the current source.
        val refreshState = sourceFactory.sourceLiveData.switchMap {
            it.initialLoad
        }

        val networkState = sourceFactory.sourceLiveData.switchMap {
            it.networkState
        }
        val sessionExpire = viewModel.sessionExpire

        val listing = Listing(
        pagedList = data,
        networkState = networkState,
        refreshState = refreshState,
        retry = RetryLambda(sourceFactory),
        refresh = RefreshLambda(sourceFactory),
        sessionExpire=sessionExpire,
)
        // This runs in onCreate, so the Listing is already in place before onViewCreated observes
        // the view model's streams.
        viewModel.repoResult.value = listing

    }

    override fun onItemClick(leaderBoardItem: LeaderBoardItem) {
        // Navigation happens only when the login flag is non-null and true; a null or false flag
        // makes the tap do nothing.
        val isLoggedIn = pref.isUserLoggedIn2()
        isLoggedIn?.let {
            if (isLoggedIn){
                val directions=LeaderToProfileDirections(leaderBoardItem)
                navigate(findNavController(), directions)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry is looked up through repoResult at click time, so it calls the current Listing and
        // does nothing if none is set.
        adapter = LeaderBoardAdapter(retryCallback = {
            viewModel.repoResult.value?.retry?.invoke()
        }, listener = this)
        view.findViewById<RecyclerView>(R.id.rvLeader).apply {
            this.itemAnimator =DefaultItemAnimator()
            this.adapter = this@LeaderNativeFragment.adapter
        }

        viewModel.run {
            // Each LeaderObserver gets a distinct index, paired here with refresh state (0), paged
            // list (1), network state (2) and session expiry (3).
            refreshState.observe(viewLifecycleOwner, LeaderObserver(this@LeaderNativeFragment,0))
            pagedList.observe(viewLifecycleOwner,LeaderObserver(this@LeaderNativeFragment,1))
            networkState.observe(viewLifecycleOwner, LeaderObserver(this@LeaderNativeFragment, 2) )
            sessionExpire.observe(viewLifecycleOwner, LeaderObserver(this@LeaderNativeFragment, 3))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leader_native, container, false)

    }

    companion object {
         const val DEFAULT_FLAG = 0
    }




    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If activity is null, the safe call skips setCurrentScreen entirely, including evaluation
        // of its activity!! argument.
        val firebaseAnalytics =
            activity?.let { FirebaseAnalytics.getInstance(it) }
        firebaseAnalytics?.setCurrentScreen(activity!!, "LeaderBoardFragment", null /* class override */)
    }
}
