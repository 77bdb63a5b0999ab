package app.leaderboard

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web profile page to show: its title and the address it loads. */
data class WebProfileArgs(val name: String?, val path: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebProfileArgs {
            bundle.classLoader = WebProfileArgs::class.java.classLoader
            val path = bundle.getString("path")
                ?: throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            return WebProfileArgs(bundle.getString("name"), path)
        }
    }
}
