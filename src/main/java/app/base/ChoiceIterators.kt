/*
 * Gives an iterator over a form datum's choices, which must be non-null.
 */
package app.base

import com.solravik.me.home.data.ChoiceItem
import com.solravik.me.home.data.Formdatum

fun Formdatum.choiceIterator(): Iterator<ChoiceItem> {
    return this.choices!!.iterator()
}
