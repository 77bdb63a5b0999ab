/*
 * Holds a response's numeric code and message, both read from JSON keys.
 */
package app.home.state

import json.JsonKey

class ResponseStatus {
    @JsonKey("code")
    private var rawCode: Int? = null

    // throws when no code was set
    val code: Int
        get() = rawCode!!

    @JsonKey("message")
    var message: String? = null

    /**
     * Uses the raw code, so an unset code prints as null instead of throwing as code does.
     */
    override fun toString(): String {
        return "Status{" +
                "code=" + rawCode +
                ", message='" + message + '\''.toString() +
                '}'.toString()
    }
}
