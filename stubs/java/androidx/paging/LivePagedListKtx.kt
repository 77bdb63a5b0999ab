// Stand-in for paging-runtime-ktx (not served): toLiveData over LivePagedListBuilder.
package androidx.paging

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor

fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(
    pageSize: Int,
    initialLoadKey: Key? = null,
    boundaryCallback: PagedList.BoundaryCallback<Value>? = null,
    fetchExecutor: Executor? = null
): LiveData<PagedList<Value>> {
    val builder = LivePagedListBuilder(this, pageSize)
        .setInitialLoadKey(initialLoadKey)
        .setBoundaryCallback(boundaryCallback)
    // Library's executor is non-null; null here keeps the builder's default.
    if (fetchExecutor != null) builder.setFetchExecutor(fetchExecutor)
    return builder.build()
}
