package json

import com.google.gson.annotations.SerializedName

/** The JSON key of a field: Gson's SerializedName under the names the models use. */
typealias JsonName = SerializedName
typealias JsonKey = SerializedName
