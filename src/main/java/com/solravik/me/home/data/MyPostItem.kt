package com.solravik.me.home.data

import uc.b_2

/**
 * Every field, ids included, is a nullable String.
 */
class MyPostItem {

    @b_2("user_id")
    var userId: String?= null

    @b_2("url")
    var url: String?= null

    @b_2("platform_src")
    var platformSrc: String?= null

    @b_2("platform")
    var platform: String?= null

    @b_2("name")
    var name: String?= null

    @b_2("id")
    var id: String?= null

    /**
     * Annotation value "catagories" and property name differ, so renaming the property leaves the
     * annotation value untouched.
     */
    @b_2("catagories")
    var categories: String?= null

    @b_2("talents")
    var talents: String?= null

    @b_2("description")
    var description: String?= null

    @b_2("task_id")
    var taskId: String?= null

    @b_2("link_id")
    var linkId: String?= null

    @b_2("social_link")
    var socialLink: String?= null

    @b_2("video_url")
    var videoUrl: String?= null
}
