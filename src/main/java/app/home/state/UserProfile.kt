/*
 * Holds profile fields read from JSON and resolves the stored state and city keys against option
 * lists assigned separately, giving display labels and list positions for pickers. The state and
 * city lookups share the same linear scan and return null or -1 when the list is empty or no key
 * matches.
 */
package app.home.state

import json.JsonKey
import app.profile.PersInfoChoice
import app.profile.PersInfoItem

class UserProfile {
    @JsonKey("image_url")
    var imageUrl: String? = null
    @JsonKey("name")
    var name: String? = null
    @JsonKey("bio")
    var bio: String? = null
    @JsonKey("gender")
    var gender: String? = null
    /**
     * A missing or blank gender gives 0; otherwise the text is parsed as an integer, and
     * non-numeric text throws NumberFormatException.
     */
    val genderCode: Int
    get() = if (gender.isNullOrBlank()) 0 else gender!!.toInt()
    @JsonKey("mobile_number")
    var mobileNumber: String? = null
    @JsonKey("email")
    var email: String? = null
    @JsonKey("state")
    var state: String? = null
    var stateOptions: List<PersInfoItem>? = null
    /**
     * Returns the label of the first option whose key equals state.
     */
    val stateName: String?
    get() {
        if (!stateOptions.isNullOrEmpty()){
            for(item in stateOptions!!){
                if (state == item.key){
                    return item.label
                }
            }
        }
        return null

    }
    val stateIndex: Int
    get() {
        if (!stateOptions.isNullOrEmpty()){
            val mLength = stateOptions!!.size
            if (mLength > 0){
                var index = 0
                while (true){
                    if (state== stateOptions?.get(index)?.key){
                        return index
                    }
                    else{
                        // Stops after the last position: with two options and no match, indexes 0
                        // and 1 are checked and -1 is returned.
                        if (index+1 >= mLength){
                            return -1
                        }
                        else{
                            index += 1
                        }
                    }
                }
            }
        }
        return -1

    }

    @JsonKey("city")
    var city: String? = null
    /**
     * Uses a different item type than stateOptions but is matched by key in the same way.
     */
    var cityOptions: List<PersInfoChoice>? = null
    val cityName: String?
    get() {
        if (!cityOptions.isNullOrEmpty()){
            for(choice in cityOptions!!){
                if (city== choice.key){
                    return choice.label
                }
            }
        }
        return null

    }
    /**
     * Mirrors stateIndex for city: the position of the first matching key, or -1.
     */
    val cityIndex: Int
        get() {
            if (!cityOptions.isNullOrEmpty()){
                val mLength = cityOptions!!.size
                if (mLength > 0){
                    var index = 0
                    while (true){
                        if (city== cityOptions?.get(index)?.key){
                            return index
                        }
                        else{
                            if (index+1 >= mLength){
                                return -1
                            }
                            else{
                                index += 1
                            }
                        }
                    }
                }
            }
            return -1

        }

}
