package activity

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

/** Given the feed's list, scrolls it to the row at position on the list's own thread. */
class ActivityItemClickHandler(private val position: Int, private val type: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val list = value as RecyclerView
        list.post { list.smoothScrollToPosition(position) }
    }
}
