package home.repository

import android.app.Dialog
import android.content.DialogInterface
import com.solravik.me.home.data.PlatformItem
import com.solravik.me.home.work.AddWorkUrlFragment
import kotlin.jvm.internal.Ref

/**
 * The platform picked in the add-URL screen's list: it gets a row of its own to type the work URL
 * into, and the list closes.
 */
class PlatformChoiceListener(
    private val fragment: AddWorkUrlFragment,
    private val dialog: Ref.ObjectRef<Dialog>
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val form = fragment.viewBinding.viewModel
        val platform = form?.platformList?.getOrNull(which)
        if (form != null && platform != null) {
            val row = PlatformItem()
            row.id = platform.id
            row.title = platform.name
            row.platformSrc = platform.image
            row.itemId = fragment.itemIdCounter++
            form.detail?.platforms = form.platforms + row
            fragment.viewBinding.setForm(form)
        }
        dialog.element?.dismiss()
    }
}
