/*
 * Builds a fixed in-memory list of MyPostItem values that needs no network response. Each access
 * to dummyPageList creates new objects, filling only some fields per item, so consumers must cope
 * with null name, platform or videoUrl.
 */
package com.solravik.me.home.data

object Dummy {

    /**
     * A custom getter with no backing field, so every read builds and returns a new list of four
     * items in this order.
     */
    val dummyPageList: List<MyPostItem> get() {
        val tempList = mutableListOf<MyPostItem>()
        // apply runs the block on the new item and returns it; the add inside the block puts the
        // filled item into tempList.
        MyPostItem().apply {
            id = "1"
            name = "Test"
            categories = "History, Motivational, Storyteller"
            talents = "Education, Technology, Travel"
            platformSrc = "http://www.emmc-imae.org/wp-content/uploads/2012/10/slider3.jpg"
            platform = "Youtube"
            socialLink = "https://www.youtube.com/watch?v=2JNXx8VdbAE"
            tempList.add(this)
        }

        // This item sets no name or platform but adds a description and videoUrl, so code showing
        // it sees nulls for the missing fields.
        MyPostItem().apply {
            id = "2"
            categories = "History, Motivational, Storyteller"
            talents = "Education, Technology, Travel"
            platformSrc = "http://www.emmc-imae.org/wp-content/uploads/2012/10/slider3.jpg"
            socialLink = "https://www.youtube.com/watch?v=2JNXx8VdbAE"
            description = "orem ipsum dolor sit amet, consectetur adipiscing elit. Etiam faucibus tellus sed nisl faucibus, at lobortis lacus bibendum. Vivamus posuere magna eget justo eleifend, ac dictum libero ornare."
            videoUrl = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4"
            tempList.add(this)
        }

        // Uses an Instagram link and a different image source, with no description or video.
        MyPostItem().apply {
            id = "3"
            name = "Test Instagram"
            categories = "History, Motivational, Storyteller"
            talents = "Education, Technology, Travel"
            platformSrc = "https://www.dummymag.com/wp-content/uploads/2019/01/DUMMY-2018-LOGO-RGB-MDM.jpg"
            platform = "Instagram"
            socialLink = "https://www.instagram.com/sample.creator/"
            tempList.add(this)
        }

        // Same fields as the second item, including its id "2", except for a different videoUrl,
        // so an id does not pick out a single item in this list.
        MyPostItem().apply {
            id = "2"
            categories = "History, Motivational, Storyteller"
            talents = "Education, Technology, Travel"
            platformSrc = "http://www.emmc-imae.org/wp-content/uploads/2012/10/slider3.jpg"
            socialLink = "https://www.youtube.com/watch?v=2JNXx8VdbAE"
            description = "orem ipsum dolor sit amet, consectetur adipiscing elit. Etiam faucibus tellus sed nisl faucibus, at lobortis lacus bibendum. Vivamus posuere magna eget justo eleifend, ac dictum libero ornare."
            videoUrl = "http://media.example/clips/sample_clip_1.mp4"
            tempList.add(this)
        }

        return tempList
    }
}
