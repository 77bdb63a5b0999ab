package app.social

import com.google.gson.annotations.SerializedName

/** A Graph list answer (an account's media): the ids under "data". */
class PagesResponse {
    @SerializedName("data") var pages: List<Page>? = null

    class Page {
        var id: String? = null
    }
}
