/*
 * Shows a vertically paged feed of activity videos to a signed-out user, with one looping video
 * player moved onto whichever page is selected. onCreate obtains the view model, subscribes to its
 * result state and requests the current page, while onViewCreated builds the pager over the items
 * list and creates the player and its controller. startPlay finds the page view for a position
 * among the pager's attached children and moves the player into it. Any item click asks the
 * hosting PublicHomeActivity for its login sheet, and the status bar is black only while this
 * fragment is attached.
 */
package com.solravik.me.loggedout

import timber.log.Timber

import activity.ActivityViewModel
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelFactory
import app.callbacks.CallbackDispatcher
import com.solravik.me.R
import com.solravik.me.exo.ExoVideoView
import com.solravik.me.home.data.ActivityItem
import com.solravik.me.player.ActivityBaseFragment
import com.solravik.me.player.ActivityClick
import com.solravik.me.player.ActivityController
import com.solravik.me.player.OnActivityItemClickListener
import com.solravik.me.player.VerticalViewPager
import app.activity.ui.ActivityPagerAdapter
import app.activity.ui.PageChangeListener
import app.activity.ui.PublicActivityErrorListener

class PublicActivityFragment : ActivityBaseFragment<ExoVideoView>(), OnActivityItemClickListener {

    /**
     * Assigned in onCreate, so fetchPage and the observer must not run before that.
     */
    lateinit var viewModel: ActivityViewModel
    var page = 1

    val items = mutableListOf<ActivityItem>()

    var adapter: ActivityPagerAdapter? = null
    var currentPosition = START_INDEX
    lateinit var viewPager: VerticalViewPager
    var activityController: ActivityController? = null

    /**
     * Sends the current page number as the string value of the "page" key, so page 1 is sent as
     * "1".
     */
    fun fetchPage() {
        val map = hashMapOf<String, String>().apply {
            put("page", page.toString())
        }
        viewModel.loadActivities(map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            viewModelStore,
            ViewModelFactory()
        ).get(ActivityViewModel::class.java)
        // Result-state updates go to the CallbackDispatcher built on this fragment, not to code in
        // this class.
        reObserve(viewModel.resultStateLive, this, CallbackDispatcher(this))
        // The request starts before any view exists; the pager is created later in onViewCreated.
        fetchPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.vvp)
        // Keeps up to four pages on each side of the current one attached, which gives startPlay
        // more children to search.
        viewPager.setOffscreenPageLimit(4)
        adapter = ActivityPagerAdapter(items)
        viewPager.adapter = adapter
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager.setOnPageChangeListener(PageChangeListener(this))
        adapter?.errorListener = PublicActivityErrorListener(this)
        adapter?.itemClickListener = this
        // A single player instance serves every page, and startPlay moves it between page
        // containers.
        mVideoView = ExoVideoView(context).apply { setCacheEnabled(true) }
        mVideoView?.setLooping(true)
        mVideoView?.setScreenScaleType(0)
        activityController = ActivityController(requireContext())
        mVideoView?.setVideoController(activityController)
        // Opens at the page saved in currentPosition, which is START_INDEX (0) on first creation.
        viewPager.currentItem = currentPosition
    }

    /**
     * Only pages that are attached as children are searched, so a position with no attached view
     * starts nothing.
     */
    fun startPlay(position: Int) {
        val childCount: Int = viewPager.childCount
        var i = 0
        while (i < childCount) {
            val itemView: View = viewPager.getChildAt(i)
            // Each child's tag must be an ActivityPagerAdapter.ViewHolder, or this cast throws.
            val viewHolder = itemView.tag as ActivityPagerAdapter.ViewHolder
            if (viewHolder.position == position) {
                // The player is stopped and detached from its previous page first, because a view
                // can have only one parent.
                mVideoView?.release()
                mVideoView?.let { videoView ->
                    val parent = videoView.parent
                    if (parent is FrameLayout) {
                        parent.removeView(videoView)
                    }
                }
                val item = items[position]
                // A null videoUrl throws here.
                var url = item.videoUrl!!
                // The last path segment is split on dots, so ".../clip.mp4" gives ["clip", "mp4"]
                // (size 2), and "clip" names both the folder and the .m3u8 file. "clip.v2.mp4"
                // gives three parts, so the original URL is kept.
                val split = item.videoUrl!!.split("/").reversed()[0].split(".")
                if (split.size == 2) url =
                    "https://vodhost.example/RESOURCES/vodhost-vod//HLS/${split[0]}/${split[0]}.m3u8"
                Timber.i("startPlay: position: $position  url: $url")
                mVideoView?.setUrl(url) //设置视频地址
                activityController!!.addControlComponent(viewHolder.activityView, true)
                // Index 0 puts the player beneath the page's other child views.
                viewHolder.container.addView(mVideoView, 0)
                mVideoView?.start()
                currentPosition = position
                break
            }
            i++
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_public_activity, container, false)
    }

    /**
     * The item and click type are only logged, and every click opens the login sheet. If the host
     * is some other activity, nothing else happens.
     */
    override fun onActivityItemClick(activityItem: ActivityItem?, activityClick: ActivityClick) {
        Timber.d("activityItem $activityItem, activityClick $activityClick")
        val host = activity
        if (host is PublicHomeActivity) {
            host.showLoginSheet()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Change WindowStatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.BLACK
            }
        }
    }

    /**
     * The colour is restored before super.onDetach, because requireContext throws once the
     * fragment is detached.
     */
    override fun onDetach() {
        // Change WindowStatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            }
        }
        super.onDetach()
    }

    companion object {
        const val START_INDEX = 0
    }

}
