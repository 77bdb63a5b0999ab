/*
 * Binds a UserProfile onto an edit form of seven text inputs inside a scroll container. The
 * private constructor receives the view array that mapBindings fills and passes its slots to
 * FormFillBinding; init then clears tags, marks a full rebind and schedules it. setViewModel
 * stores the model, sets a change bit and schedules a rebind. executeBindings later takes and
 * resets the dirty bits under the lock, then writes profile fields and visibility to the views.
 * Every read or write of dirtyFlags goes through synchronized(this), so callers only ever set bits
 * and the bind pass consumes them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import com.solravik.me.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.home.state.UserProfile

/**
 * Slots 0 through 7 of os hold the views the layout tags for binding, and slots 8 through 16 hold
 * the ids listed in sViewsWithIds; each cast is nullable, so a missing view stays null.
 */
class EditProfileBinding private constructor(component: DataBindingComponent?, root: View, os: Array<Any?>) :
    FormFillBinding(component, root, 0,
        os[16] as AppCompatButton?,
        os[9] as TextInputLayout?,
        os[15] as TextInputLayout?,
        os[13] as TextInputLayout?,
        os[11] as TextInputLayout?,
        os[12] as TextInputLayout?,
        os[8] as TextInputLayout?,
        os[14] as TextInputLayout?,
        os[10] as LinearLayout?,
        os[0] as NestedScrollView?,
        os[2] as TextInputEditText?,
        os[7] as TextInputEditText?,
        os[5] as TextInputEditText?,
        os[3] as TextInputEditText?,
        os[4] as TextInputEditText?,
        os[1] as TextInputEditText?,
        os[6] as TextInputEditText?) {
    /**
     * Bit 1 marks a new view model and bit 2 a pending first bind; -1 keeps every bit set until
     * init narrows it to 2.
     */
    private var dirtyFlags: Long = -1L

    /**
     * Maps 17 view slots from the inflated root; a view whose id is in sViewsWithIds goes to the
     * index stored for that id.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds))

    init {
        // Clears the tags the layout used to locate bound views; the root instead gets this
        // binding under R.id.dataBinding so it can be found from the view.
        this.scrollContainer.setTag(null as Any?)
        this.nameInput.setTag(null as Any?)
        this.emailInput.setTag(null as Any?)
        this.phoneInput.setTag(null as Any?)
        this.addressInput.setTag(null as Any?)
        this.noteInput.setTag(null as Any?)
        this.codeInput.setTag(null as Any?)
        this.remarksInput.setTag(null as Any?)
        root.setTag(R.id.dataBinding, this as Any)

        // Setting bit 2 makes the first executeBindings pass run its whole body even before any
        // view model is set, which hides the scroll container.
        synchronized(this) {
            this.dirtyFlags = 2L
        }

        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // True while a bit from init or setViewModel is still waiting for executeBindings to clear
        // it.
        synchronized(this) { return dirtyFlags != 0L }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing the flags in one locked step means a setViewModel call during this
        // pass sets a fresh bit and causes another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val userProfile: UserProfile? = this.viewModel
        var cityName: String? = null
        var mobileNumber: String? = null
        var name: String? = null
        var stateName: String? = null
        var email: String? = null
        var gender: String? = null
        var bio: String? = null
        var visibility = 0

        // Mask 3 covers both the view-model bit and the initial bit, so either one repopulates
        // every field.
        if (dirtyFlags and 3L != 0L) {

            if (userProfile != null) {
                cityName = userProfile.cityName
                mobileNumber = userProfile.mobileNumber
                name = userProfile.name
                stateName = userProfile.stateName
                email = userProfile.email
                val context = root.context
                // genderCode indexes this string array, so it must lie between 0 and the array
                // size minus one or the lookup throws; code 1 shows the second entry.
                val singleChoiceItems = context.resources.getStringArray(R.array.select_gender_array)
                gender = singleChoiceItems[userProfile.genderCode]
                bio = userProfile.bio
            }

            // A null profile leaves every string null and hides the container; setViewModel(null)
            // therefore yields GONE and null text in every input.
            val isGone = userProfile == null
            if (dirtyFlags and 3L != 0L) {
                if (isGone) {
                    // Bits 4 and 8 are set only on the local copy to record which branch was
                    // taken; the field is not touched.
                    dirtyFlags = dirtyFlags or 8
                } else {
                    dirtyFlags = dirtyFlags or 4
                }
            }
            visibility = if (isGone) View.GONE else View.VISIBLE
        }


        if (dirtyFlags and 3L != 0L) {
            this.scrollContainer.setVisibility(visibility)
            TextBindingAdapters.setText(
                this.nameInput,
                bio
            )
            TextBindingAdapters.setText(
                this.emailInput,
                cityName
            )
            TextBindingAdapters.setText(
                this.phoneInput,
                email
            )
            TextBindingAdapters.setText(
                this.addressInput,
                gender
            )
            TextBindingAdapters.setText(
                this.noteInput,
                mobileNumber
            )
            TextBindingAdapters.setText(
                this.codeInput,
                name
            )
            TextBindingAdapters.setText(
                this.remarksInput,
                stateName
            )
        }

    }
    override fun setViewModel(viewModel: UserProfile?) {
        // The field is assigned before the lock is taken, so a running pass may already see the
        // new model; bit 1 still forces a later pass either way.
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = dirtyFlags or 1
        }

        // Notifies listeners of property id 11, then requestRebind schedules executeBindings
        // rather than running it here.
        this.notifyPropertyChanged(11)
        requestRebind()
    }

    companion object {
        /**
         * Maps the layout ids of views reached only by id to their slots 8 through 16 in the array
         * given to the private constructor.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.inputName, 8)
            put(R.id.inputBio, 9)
            put(R.id.llGender, 10)
            put(R.id.inputGender, 11)
            put(R.id.inputMobile, 12)
            put(R.id.inputEmail, 13)
            put(R.id.inputState, 14)
            put(R.id.inputCity, 15)
            put(R.id.btnSave, 16)
        }
    }
}
