/*
 * Callback receiving the FeedbackItem of the tapped feedback row.
 */
package listeners

import models.FeedbackItem

interface FeedbackClickListener {
    fun onFeedbackItemClick(feedbackItem: FeedbackItem)
}
