package app.social

/** The Instagram insights shown on the social-connect screen: the account and its counts. */
class InsightsData {
    var isLinkedIG: Boolean = false
    var username: String? = null
    var imageUrl: String? = null
    var followersCount: String? = null
    var postsCount: String? = null
    var profileReachCount: Long = 0
    var profileImprsnCount: Long = 0
    var postReachCount: Long = 0
    var postImprsnCount: Long = 0
    var totalEngagement: Long = 0
}
