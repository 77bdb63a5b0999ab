/*
 * Shows a vertical, one-item-per-screen feed of activity videos backed by a paged list. onCreate
 * obtains the ActivityViewModel, builds the paged data source with the session headers and posts a
 * Listing to repoResult. onViewCreated then wires up the RecyclerView, adapter and
 * PlaybackPageListener and observes the view model's paged list, network, refresh and
 * session-expiry streams. Because onCreate runs before onViewCreated, the Listing is already
 * posted when the view-side observers are registered. onAttach switches the host window's status
 * bar to black, and onDetach switches it back.
 */
package com.solravik.me.home.activity

import activity.ActivityAdapter
import activity.ActivityDataSourceFactory
import activity.ActivityFragmentObserver
import activity.ActivityViewModel
import activity.AdapterObserver
import activity.RefreshLambda
import activity.ReloadLambda
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.toLiveData
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseFragment
import app.base.ClickDispatcher
import app.base.ViewModelFactory
import com.solravik.me.R
import com.solravik.me.custom.SnapTopLinearSmoothScroller
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.VideoListBinding
import app.prefs.UserSessionPrefs
import app.home.state.Listing
import java.util.HashMap

class ActivityFragment : BaseFragment() {
    lateinit var viewModel: ActivityViewModel
    lateinit var viewBinding: VideoListBinding
    lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Sent as the "page" factory parameter and read only once in onCreate, so changing it later
     * does not affect the data source already built.
     */
    var page: Int = 1

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val canonicalName = ActivityViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as the default key ViewModelProvider uses for get(Class), so
        // this returns the same instance a plain get(ActivityViewModel::class.java) on this store
        // would.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val model = ViewModelProvider(viewModelStore, ViewModelFactory()).get(key, ActivityViewModel::class.java)
        viewModel = model as ActivityViewModel

        viewModel.resultStateLive.reObserve(this, ActivityFragmentObserver(this, 0))

        // context!! throws if the fragment is not attached; onCreate runs after onAttach, when the
        // context is set.
        val pref: UserSessionPrefs = UserSessionPrefs.getInstance(context!!)

        val header = HashMap<String, String>()
        header["user-id"] = pref.userId.toString()
        header["authorization"] = pref.accessToken.toString()

        val factoryParam = HashMap<String, String>()
        factoryParam["page"] = page.toString()

        //start list of requestData
        viewModel.run {
            val sourceFactory = ActivityDataSourceFactory(apiService, NETWORK_IO, factoryParam, header, DEFAULT_VALUE)
            // Loads pages of 10 items on NETWORK_IO.
            val livePagedList = sourceFactory.toLiveData(pageSize = 10, fetchExecutor = NETWORK_IO)
            // switchMap follows whichever data source sourceLiveData last emitted, so refresh and
            // network state describe the current source rather than an earlier one.
            val refreshLiveData = Transformations.switchMap(sourceFactory.sourceLiveData) { it.initialLoad }
            val networkLiveData = Transformations.switchMap(sourceFactory.sourceLiveData) { it.networkState }
            val listing = Listing(livePagedList, networkLiveData, refreshLiveData, RefreshLambda(sourceFactory), ReloadLambda(sourceFactory), sessionExpire)
            // postValue hands the Listing to the main thread later, so repoResult.value can still
            // be null right after this line.
            repoResult.postValue(listing)//set up lifeData for initial recyclerView
        }
        arguments?.run {
            getString("workId")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mContext = context
        // smoothScrollToPosition is overridden so that programmatic scrolls use
        // SnapTopLinearSmoothScroller instead of the default scroller.
        layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                val smoothScroller: RecyclerView.SmoothScroller = SnapTopLinearSmoothScroller(recyclerView.context)
                smoothScroller.setTargetPosition(position)
                startSmoothScroll(smoothScroller)
            }
        }
        // PagerSnapHelper settles every fling on a single item, so one video fills the screen at a
        // time.
        val scrollHelper: SnapHelper = PagerSnapHelper()
        viewBinding.recyclerView.layoutManager = layoutManager
        scrollHelper.attachToRecyclerView(viewBinding.recyclerView)

        // listen live data
        viewModel.refreshState.observe(viewLifecycleOwner, ActivityFragmentObserver(this, 1))

        //inflater adapter
        val myAdapter = ActivityAdapter {
            // Retry does nothing until repoResult holds a Listing, because of the safe calls.
            viewModel.repoResult.value?.retry?.invoke()
        }

        //inflater live data
        viewBinding.recyclerView.run {
            adapter = myAdapter
            // The adapter also serves as the list's cache manager.
            setCacheManager(myAdapter)
        }

        //listen recycler
        val listener = PlaybackPageListener(myAdapter, this)
        myAdapter.apply {
            this.listener = listener
        }
        // These observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not duplicated when it is recreated; the two registrations differ only in their
        // integer argument.
        viewModel.pagedList.observe(viewLifecycleOwner, AdapterObserver(this, myAdapter, 0))
        viewModel.networkState.observe(viewLifecycleOwner, AdapterObserver(this, myAdapter, 1))
        viewBinding.ivBack.setOnClickListener(ClickDispatcher(this@ActivityFragment))
        // Observes session expiry with a third ActivityFragmentObserver, again told apart from the
        // other two by its integer argument.
        viewModel.sessionExpire.observe(viewLifecycleOwner, ActivityFragmentObserver(this, 2))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // draw the status bar background so its color can be set:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window? = activity?.window
            // The flag is required for statusBarColor to take effect.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window?.statusBarColor = Color.BLACK
        }
        activity?.run {
            // Reports this screen to Firebase Analytics under the name "ActivityNativeFragment".
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "ActivityNativeFragment", null /* class override */)
        }
    }

    override fun onDetach() {
        // draw the status bar background so its color can be set:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window? = activity?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Runs before super.onDetach(), while the activity and context are still available for
            // the !! and the color lookup, undoing the black color set in onAttach.
            window?.statusBarColor = ContextCompat.getColor(context!!, R.color.colorPrimaryDark)
        }
        super.onDetach()
    }
}
