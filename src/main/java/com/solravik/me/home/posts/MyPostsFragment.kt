/*
 * Shows the signed-in user's own posts as a paged list of playable items. onCreate builds header
 * and query maps from the session prefs and hands them to ActivityDataSourceFactory. It wraps the
 * factory in a LiveData paged list and derives refresh, error and network streams from whichever
 * data source the factory currently exposes. It then publishes all of these, together with refresh
 * and retry actions, as a Listing in the view model's repoResult. onViewCreated connects a Toro
 * player container to MyPostAdapter and observes the view model's list and state streams. The
 * options menu opens the performance screen, and onDelete asks for confirmation before a post is
 * deleted.
 */
package com.solravik.me.home.posts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import im.ene.toro.PlayerSelector
import im.ene.toro.widget.PressablePlayerSelector

import activity.ActivityDataSourceFactory
import app.base.BaseFragment
import app.base.ViewModelFactory
import app.databinding.AddWorkBinding
import app.prefs.UserSessionPrefs
import repository.ClickListener
import repository.DeleteConfirmListener
import home.repository.HomeRepository
import repository.ListObserver
import home.repository.MyPostAdapter
import home.repository.PostDeleteListener
import repository.PostDiffCallback
import home.repository.CancelPendingAction as RefreshAction
import home.repository.RunPendingCallback as RetryAction
import repository.StateObserver
import app.home.state.Listing

import com.solravik.me.R
import com.solravik.me.custom.ClickDispatcher
import com.solravik.me.home.data.MyPostItem
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.HashMap

class MyPostsFragment : BaseFragment(), PostDeleteListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: HomeRepository
    lateinit var viewDataBinding: AddWorkBinding
    /**
     * This value is read only once, into the "page" query value in onCreate. Nothing in this class
     * changes it, so that query always starts from 1.
     */
    private var page:Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val factory = ViewModelFactory()
        viewModel = ViewModelProvider(this, factory)[HomeRepository::class.java]
        val statesObserver = StateObserver(this@MyPostsFragment,2)
        val stateData = viewModel.uiStates
        reObserve(stateData, this@MyPostsFragment, statesObserver)

        val context = context!!
        //init user session data
        val userSessionPrefs = UserSessionPrefs.getPrefs(context)
        // There are two maps with different roles. params uses hyphenated header keys and carries
        // the access token. queryParam uses underscore keys and carries the user id and page
        // number. Both take the user id from the same prefs.
        val params: HashMap<String, String> = HashMap()
        params["user-id"] = userSessionPrefs.userId.toString()
        params["authorization"] = userSessionPrefs.accessToken.toString()
        val queryParam: HashMap<String, String> = HashMap()
        queryParam["user_id"] = userSessionPrefs.userId.toString()
        queryParam["page"] = page.toString()

        // paged listing of the user's posts
        val sourceFactory = ActivityDataSourceFactory(viewModel.apiService, viewModel.NETWORK_IO, queryParam, params, 1)
        // Each page load asks the data source for 10 items. Loads run on NETWORK_IO, which keeps
        // network fetches off the main thread.
        val pagedList = sourceFactory.toLiveData(pageSize = 10, fetchExecutor = viewModel.NETWORK_IO)
        // switchMap follows the newest data source. When sourceLiveData emits a new source, the
        // derived LiveData stops listening to the old source's initialState and relays the new
        // one's. The two switchMaps below work the same way for errorMessage and networkState.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.initialState
        }
        val sessionExpiry = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.errorMessage
        }
        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.networkState
        }
        // The cast fixes the item type of the published Listing as MyPostItem for whatever reads
        // repoResult.
        viewModel.repoResult.value = Listing(
            pagedList,
            networkState,
            refreshState,
            RefreshAction(sourceFactory),
            RetryAction(sourceFactory),
            sessionExpiry
        ) as Listing<MyPostItem>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDataBinding = AddWorkBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One selector instance is shared by the container and the adapter, so both act on the
        // same choice of which player is active.
        val selector = PressablePlayerSelector(viewDataBinding.playerContainer, PlayerSelector.DEFAULT)
        viewDataBinding.playerContainer.layoutManager = LinearLayoutManager(context)
        viewDataBinding.playerContainer.playerSelector = selector

        val adapter = MyPostAdapter(this,selector, PostDiffCallback(this))
        viewDataBinding.playerContainer.adapter = adapter

        // All four observers are bound to viewLifecycleOwner. They are removed when the view is
        // destroyed, which prevents duplicate observers if the view is rebuilt while the fragment
        // survives.
        viewModel.pagedList.observe(viewLifecycleOwner, ListObserver(this, adapter, 0))
        viewModel.networkState.observe(viewLifecycleOwner, ListObserver(this, adapter,1))
        viewModel.refreshState.observe(viewLifecycleOwner, StateObserver(this@MyPostsFragment,0))
        viewModel.sessionExpire.observe(viewLifecycleOwner, StateObserver(this@MyPostsFragment, 1))
        viewDataBinding.addWorkButton.setOnClickListener(ClickListener(this,0))
        viewDataBinding.emptyListView.setOnClickListener(ClickListener(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /*sending current screen*/
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(
                activity!!,
                MyPostsFragment::class.java.simpleName,
                null /* class override */
            )
        }
    }

    /**
     * The listener is attached to the item's action view because taps on a custom action view do
     * not reach onOptionsItemSelected by themselves.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.my_posts_menu, menu)
        val item = menu.findItem(R.id.actionDash)
        val clickDispatcher = ClickDispatcher(this, item)
        item.actionView.setOnClickListener (clickDispatcher)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only actionDash triggers navigation. Every item, including actionDash, still goes to
        // super, and super's result is returned.
        if (item.itemId == R.id.actionDash) {
            val navController = this@MyPostsFragment.findNavController()
            navigate(navController, R.id.performanceFragment)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog only asks for confirmation. "Yes" hands the chosen post to DeleteConfirmListener,
     * while "No" has no listener and just closes the dialog, leaving the post untouched.
     */
    override fun onDelete(myPostItem: MyPostItem) {

        val context = context!!
        val builder = AlertDialog.Builder(context)

        builder.setTitle(getString(R.string.delete_work))
        builder.setMessage(getString(R.string.delete_msg))

        val componentRunner = DeleteConfirmListener(this, myPostItem)
        builder.setPositiveButton("Yes", componentRunner)
        builder.setNegativeButton("No", null)
        builder.show()

    }
}
