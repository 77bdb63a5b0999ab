package campaign.ui

import com.solravik.me.home.data.Formdatum

/** Told that the answer of the question at a position changed. */
interface FormCheckCallback {
    fun onAnswerChanged(position: Int, formData: Formdatum)
}
