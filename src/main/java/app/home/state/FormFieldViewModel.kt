package app.home.state

import json.JsonKey

/**
 * The user's links on the seven platforms of the social-profile form, in the order of its inputs:
 * field1 Facebook, field2 Helo, field3 Instagram, field4 ShareChat, field5 TikTok, field6 Vigo,
 * field7 YouTube.
 */
class FormFieldViewModel {
    @JsonKey("facebook")
    var field1: FieldValue? = null

    @JsonKey("helo")
    var field2: FieldValue? = null

    @JsonKey("instagram")
    var field3: FieldValue? = null

    @JsonKey("sharechat")
    var field4: FieldValue? = null

    @JsonKey("tiktok")
    var field5: FieldValue? = null

    @JsonKey("vigo")
    var field6: FieldValue? = null

    @JsonKey("youtube")
    var field7: FieldValue? = null

    val facebook: FieldValue? get() = field1
    val helo: FieldValue? get() = field2
    val instagram: FieldValue? get() = field3
    val sharechat: FieldValue? get() = field4
    val tiktok: FieldValue? get() = field5
    val vigo: FieldValue? get() = field6
    val youtube: FieldValue? get() = field7
}
