package app.social

/**
 * The Instagram insights shown on the social-connect screen: the account and its counts. The
 * Graph callbacks fill the first group; the screen's binding reads the second.
 */
class InsightsData {
    var instagramLinked: Boolean = false
    var name: String? = null
    var imageUrl: String? = null
    var followsCount: String? = null
    var followersCount: String? = null
    var mediaCount: String? = null
    var impressions: Long = 0
    var reach: Long = 0
    var mediaImpressions: Long = 0
    var mediaReach: Long = 0
    var mediaEngagement: Long = 0

    val isLinkedIG: Boolean get() = instagramLinked
    val username: String? get() = name
    val postsCount: String? get() = mediaCount
    val profileReachCount: Long get() = reach
    val profileImprsnCount: Long get() = impressions
    val postReachCount: Long get() = mediaReach
    val postImprsnCount: Long get() = mediaImpressions
    val totalEngagement: Long get() = mediaEngagement
}
