/*
 * Applies a single-choice dialog pick to a profile form, and type decides which field changes.
 * Type 0 stores the chosen state key, requests that state's cities using the session's user id and
 * access token, and then shows the loading indicator. Type 1 stores a gender code and type 2
 * stores the chosen city key. The one-argument constructor fixes type 3, which sets the talent
 * manager key on the professional-info form data. Every branch writes the edited object back to
 * its binding.
 */
package app.profile.listeners

import android.content.DialogInterface
import com.solravik.me.profile.fragments.PersInfoFragment
import com.solravik.me.profile.fragments.ProfInfoFragment
import app.home.state.TalentSelection as ProfInfoFormData
import app.prefs.UserSessionPrefs

// Types 0 to 2 act on a PersInfoFragment, any other type on a ProfInfoFragment.
class ProfileDialogClickListener private constructor(private val type: Int, private val fragment: Any): DialogInterface.OnClickListener {

    constructor(fragment: PersInfoFragment, type: Int) : this(type, fragment)

    constructor(fragment: ProfInfoFragment) : this(3, fragment)

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val persInfoFragment = fragment as PersInfoFragment
                val viewModel = persInfoFragment.viewDataBinding.viewModel
                // The key of the picked option becomes the state, not its label.
                viewModel?.state = persInfoFragment.viewDataBinding.viewModel?.stateOptions?.get(which)?.key
                persInfoFragment.viewDataBinding.viewModel = viewModel
                // Load the entries that belong to the chosen state
                persInfoFragment.profileViewModel.getCities(
                    UserSessionPrefs.getInstance(persInfoFragment.context!!).userId!!,
                    UserSessionPrefs.getInstance(persInfoFragment.context!!).accessToken!!,
                    viewModel?.state!!
                )
                persInfoFragment.showLoading()
            }
            1 -> {
                val persInfoFragment = fragment as PersInfoFragment
                val viewModel = persInfoFragment.viewDataBinding.viewModel
                // Gender is stored as the one-based position in text form: the first item (which
                // 0) gives "1" and the third gives "3".
                viewModel?.gender = (which + 1).toString()
                persInfoFragment.viewDataBinding.viewModel = viewModel
            }
            2 -> {
                val persInfoFragment = fragment as PersInfoFragment
                val viewModel = persInfoFragment.viewDataBinding.viewModel
                // If cityOptions is null, the city is set to null.
                viewModel?.city = persInfoFragment.viewDataBinding.viewModel?.cityOptions?.get(which)?.key
                persInfoFragment.viewDataBinding.viewModel = viewModel
            }
            else -> {
                val profInfoFragment = fragment as ProfInfoFragment
                val formData: ProfInfoFormData? = profInfoFragment.profInfoBinding.formData
                // If managerOptions is null, the talent manager is set to null.
                formData?.talentManager = formData?.managerOptions?.get(which)?.key
                profInfoFragment.profInfoBinding.formData = formData
            }
        }
    }
}
