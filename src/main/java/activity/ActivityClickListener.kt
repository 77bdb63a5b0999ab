/*
 * Handles taps on a player item, with the constructor's type choosing the action: open the
 * author's profile, pause, play, download, or by default share. Every branch reads the shared
 * PlayerViewHolder, and the profile and download branches pause playback first.
 */
package activity

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.solravik.me.R
import com.solravik.me.custom.DownloadProgressDialog
import com.solravik.me.home.ShareUrlActivity
import com.solravik.me.home.data.LeaderBoardItem
import timber.log.Timber

class ActivityClickListener(private val holder: PlayerViewHolder, private val type: Int) : View.OnClickListener {

   override fun onClick(view: View) {
      when (type) {

         0 -> {
            holder.pause()
            val bundle = bundleOf()
            // holder.item must be set here; the !! throws otherwise, and only
            // IllegalArgumentException is caught.
            try {

               val item = LeaderBoardItem()
               item.userId = holder.item!!.userId
               item.name = holder.item!!.name

               bundle.putParcelable("userItem", item)
               // navigate throws IllegalArgumentException when the current destination cannot
               // reach this one, as on a second tap after the first has already left; logging it
               // avoids a crash.
               Navigation.findNavController(view)
                  .navigate(R.id.nativeProfileFragment, bundle)
            } catch (e: IllegalArgumentException) {
               Timber.e(e, "Multiple navigation attempts handled.")
            }
         }

         1 -> {
            holder.pause()
         }

         2 -> {
            holder.play()
         }

         3 -> {
            holder.pause()
            holder.isPrepared = true
            DownloadProgressDialog.progressDialog(
               holder.itemView.context, holder.item!!,
               DownloadListener(holder)
            ).show()
         }

         else -> {
            val intent = Intent(
               holder.viewBinding.root.context, ShareUrlActivity::class.java
            )
            intent.putExtra("activityItem", holder.item)
            holder.viewBinding.root.context.startActivity(intent)
         }
      }
   }
}
