/*
 * Lets one View.OnClickListener class serve fourteen different clicks. Each constructor stores a
 * fixed case index and two references, typed only as Any. onClick switches on that index, casts
 * both references back to the types that constructor took, and forwards the click to the matching
 * callback. Nothing is mutable after construction, so a listener handles the same kind of click
 * for its whole life. Live values such as positions, posts and bound items are read only when the
 * click happens.
 */
package com.solravik.me.custom

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import app.campaign.NavMenuAdapter
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.solravik.me.home.data.PlatformItem
import com.solravik.me.home.data.VideoUploadData
import com.solravik.me.home.posts.MyPostsFragment
import listeners.FeedbackClickListener
import listeners.NotificationClickListener
import app.platform.AddVideoDescDialogFragment
import app.platform.ItemViewHolder
import app.platform.ItemViewHolderB
import app.platform.ItemViewHolderC
import app.platform.ItemViewHolderD
import app.platform.ItemViewHolderE
import app.platform.PlatformAdapter
import home.repository.MyPostDetailFragment
import home.repository.PostDeleteListener
import holders.FeedbackViewHolder
import holders.NotificationViewHolder

class ClickDispatcher : View.OnClickListener {

    /**
     * Selects the branch in onClick. The numbers do not follow declaration order; the
     * MyPostsFragment constructor sets 4 although it is declared second.
     */
    private val caseIndex: Int
    /**
     * The real types of target and payload depend on caseIndex. onClick's casts hold only because
     * each constructor pairs them consistently; a mismatched pair would throw ClassCastException
     * when the view is clicked, not when the listener is built.
     */
    private val target: Any
    private val payload: Any

    constructor(transferUtility: TransferUtility, dialog: Dialog) {
        caseIndex = 0
        target = transferUtility
        payload = dialog
    }

    constructor(fragment: MyPostsFragment, menuItem: MenuItem) {
        caseIndex = 4
        target = fragment
        payload = menuItem
    }

    constructor(adapter: NavMenuAdapter, holder: NavMenuAdapter.MenuViewHolder) {
        caseIndex = 1
        target = adapter
        payload = holder
    }

    constructor(fragment: MyPostDetailFragment, view: View) {
        caseIndex = 2
        target = fragment
        payload = view
    }

    constructor(listener: PostDeleteListener, fragment: MyPostDetailFragment) {
        caseIndex = 3
        target = listener
        payload = fragment
    }

    constructor(holder: PlatformAdapter.PlatformViewHolder, item: PlatformItem) {
        caseIndex = 5
        target = holder
        payload = item
    }

    constructor(dialogFragment: AddVideoDescDialogFragment, editText: EditText) {
        caseIndex = 6
        target = dialogFragment
        payload = editText
    }

    constructor(holder: ItemViewHolder, item: VideoUploadData) {
        caseIndex = 7
        target = holder
        payload = item
    }

    constructor(holder: ItemViewHolderB, item: VideoUploadData) {
        caseIndex = 8
        target = holder
        payload = item
    }

    constructor(holder: ItemViewHolderC, item: VideoUploadData) {
        caseIndex = 9
        target = holder
        payload = item
    }

    constructor(holder: ItemViewHolderD, item: VideoUploadData) {
        caseIndex = 10
        target = holder
        payload = item
    }

    constructor(holder: ItemViewHolderE, item: VideoUploadData) {
        caseIndex = 11
        target = holder
        payload = item
    }

    /* ================= Feedback ================= */

    constructor(holder: FeedbackViewHolder, listener: FeedbackClickListener) {
        caseIndex = 12
        target = holder
        payload = listener
    }

    /* ================= Notification ================= */

    constructor(holder: NotificationViewHolder, listener: NotificationClickListener) {
        // Index 13 has no branch of its own and is served by the else branch. A new case needs an
        // explicit branch, or it will fall into the notification casts.
        caseIndex = 13
        target = holder
        payload = listener
    }

    /**
     * Values such as holder.adapterPosition, myPost or the holder's feedback are read when the click happens,
     * not when the listener is built.
     */
    override fun onClick(v: View) {
        when (caseIndex) {

            // Unlike the other cases, this one also passes the clicked view along.
            0 -> DownloadProgressDialog.resumeDownload(
                target as TransferUtility,
                payload as Dialog,
                v
            )

            1 -> {
                val adapter = target as NavMenuAdapter
                val holder = payload as NavMenuAdapter.MenuViewHolder
                // The holder's position is read at click time, so it reflects where the holder
                // sits when the user taps.
                adapter.listener.onItemClick(holder.adapterPosition)
            }

            2 -> {
                val fr = target as MyPostDetailFragment
                val socialView = payload as View

                // If there is no post or it has no social link, the click does nothing.
                fr.myPost?.socialLink?.let { link ->
                    try {
                        val fixedUrl =
                            if (link.startsWith("http://") || link.startsWith("https://"))
                                link
                            else
                                "http://$link"

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fixedUrl))
                        // Any exception, such as no app being able to open the URL, is swallowed,
                        // so a failed launch leaves the click silent.
                        socialView.context.startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }

            // myPost is read at click time, and the non-null assertion throws NullPointerException
            // if it is null then.
            3 -> (target as PostDeleteListener)
                .onDelete((payload as MyPostDetailFragment).myPost!!)

            // The click is handled as if the stored menu item had been chosen from the options
            // menu.
            4 -> (target as MyPostsFragment)
                .onOptionsItemSelected(payload as MenuItem)

            5 -> {
                val holder = target as PlatformAdapter.PlatformViewHolder
                val item = payload as PlatformItem
                // Passes the item captured at construction together with the holder's current
                // position.
                holder.listener.onUrlSubmit(holder.adapterPosition, item)
            }

            6 -> {
                val dialogFragment = target as AddVideoDescDialogFragment
                val editText = payload as EditText
                // If videoDescListener is null, the entered text goes nowhere, but the dialog is
                // still dismissed. The listener is always called first.
                dialogFragment.videoDescListener?.startUpload(editText.text.toString())
                dialogFragment.dismiss()
            }

            7 -> {
                val holder = target as ItemViewHolder
                val item = payload as VideoUploadData
                // Cases 7 to 11 differ only in the holder type. The item is fixed when the
                // listener is built, but the position is read on each click.
                holder.clickListener.onUploadItemClicked(item, holder.adapterPosition)
            }

            8 -> {
                val holder = target as ItemViewHolderB
                val item = payload as VideoUploadData
                holder.clickListener.onUploadItemClicked(item, holder.adapterPosition)
            }

            9 -> {
                val holder = target as ItemViewHolderC
                val item = payload as VideoUploadData
                holder.clickListener.onUploadItemClicked(item, holder.adapterPosition)
            }

            10 -> {
                val holder = target as ItemViewHolderD
                val item = payload as VideoUploadData
                holder.clickListener.onUploadItemClicked(item, holder.adapterPosition)
            }

            11 -> {
                val holder = target as ItemViewHolderE
                val item = payload as VideoUploadData
                holder.clickListener.onUploadItemClicked(item, holder.adapterPosition)
            }

            /* ================= Feedback ================= */

            12 -> {
                val holder = target as FeedbackViewHolder
                val listener = payload as FeedbackClickListener
                // The holder's bound item is read at click time; if it is null, the click is
                // ignored.
                val feedback = holder.item
                if (feedback != null) {
                    listener.onFeedbackItemClick(feedback)
                }
            }

            /* ================= Notification ================= */

            else -> {
                // Like the feedback case, a null bound item means the listener is not called.
                val holder = target as NotificationViewHolder
                val listener = payload as NotificationClickListener
                val notification = holder.item
                if (notification != null) {
                    listener.onNotificationClick(notification)
                }
            }
        }
    }
}
