/*
 * Builds a LiveData of paged lists from a data source factory and derives the whole paging config
 * from one page size.
 */
package f1

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.concurrent.Executor

object g_2 {
    @SuppressLint("RestrictedApi")
    fun a(
        source: DataSource.Factory<Int, Any>,
        pageSize: Int,
        initialLoadKey: Any?,
        boundaryCallback: PagedList.BoundaryCallback<Any>?,
        fetchExecutor: Executor = ArchTaskExecutor.getIOThreadExecutor()
    ): LiveData<PagedList<Any>> {
        // Example: pageSize 10 gives an initial load hint of 30 and a prefetch distance of 10; a
        // pageSize of 0 or less is rejected on the next line.
        val initialSize = pageSize * 3
        if (pageSize < 1) throw IllegalArgumentException("Page size must be a positive number")

        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(pageSize)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(initialSize)
            .build()

        // initialLoadKey must be an Int or null, because the cast throws for any other type. Loads
        // run on fetchExecutor, which defaults to the IO executor from ArchTaskExecutor, a
        // restricted API that the lint suppression above covers.
        return LivePagedListBuilder(source, config)
            .setInitialLoadKey(initialLoadKey as Int?)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(fetchExecutor)
            .build()
    }
}
