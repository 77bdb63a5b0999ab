package app.home.state

import json.JsonKey

/** The user's links on the seven platforms of the social-profile form. */
class FormFieldViewModel {
    @JsonKey("instagram")
    var field1: FieldValue? = null

    @JsonKey("youtube")
    var field2: FieldValue? = null

    @JsonKey("tiktok")
    var field3: FieldValue? = null

    @JsonKey("facebook")
    var field4: FieldValue? = null

    @JsonKey("helo")
    var field5: FieldValue? = null

    @JsonKey("vigo")
    var field6: FieldValue? = null

    @JsonKey("sharechat")
    var field7: FieldValue? = null
}
