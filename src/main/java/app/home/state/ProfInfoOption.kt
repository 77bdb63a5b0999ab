package app.home.state

import json.JsonKey

/**
 * One choice of a profile list (talent, category or incubator): its key and its name.
 */
class ProfInfoOption {
    @JsonKey("key")
    var key: String? = null

    @JsonKey("name")
    var name: String? = null

    val value: String? get() = key
    val label: String? get() = name
    val displayName: String? get() = name

    fun getTalentName(): String? = name
    fun getCategoryName(): String? = name
    fun getManagerName(): String? = name
}
