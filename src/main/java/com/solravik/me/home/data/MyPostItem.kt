/*
 * Gson model for one post: ids, the platform, links, an image source, a video URL and text fields,
 * all nullable strings. Fields missing from the JSON stay null.
 */
package com.solravik.me.home.data

import com.google.gson.annotations.SerializedName

class MyPostItem {

    @SerializedName("user_id")
    var userId: String?= null

    @SerializedName("url")
    var url: String?= null

    @SerializedName("platform_src")
    var platformSrc: String?= null

    @SerializedName("platform")
    var platform: String?= null

    @SerializedName("name")
    var name: String?= null

    @SerializedName("id")
    var id: String?= null

    /**
     * The JSON key is "catagories", so the key, not the property name, must match the server
     * field.
     */
    @SerializedName("catagories")
    var categories: String?= null

    @SerializedName("talents")
    var talents: String?= null

    @SerializedName("description")
    var description: String?= null

    @SerializedName("task_id")
    var taskId: String?= null

    @SerializedName("link_id")
    var linkId: String?= null

    @SerializedName("social_link")
    var socialLink: String?= null

    @SerializedName("video_url")
    var videoUrl: String?= null
}
