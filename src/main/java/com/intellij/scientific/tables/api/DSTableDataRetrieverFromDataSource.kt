package com.intellij.scientific.tables.api

import com.intellij.openapi.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

/** Where a table's statistics and charts come from (for the debugger: the debugged process). */
interface DSTableDataSource {
  suspend fun computeStatistics(): List<ColumnDescriptionStatistics>
  suspend fun computeVisualization(): List<ColumnVisualizationData>
}

/** Data computed on request, once; [await] waits for it. */
class DSTableLazyData<T>(private val scope: CoroutineScope, private val compute: suspend () -> T) {
  @Volatile
  private var deferred: Deferred<T>? = null

  /** The data, or null until computed. */
  val value: T? get() = deferred?.takeIf { it.isCompleted }?.getCompleted()

  @Synchronized
  fun request() {
    if (deferred == null) deferred = scope.async { compute() }
  }

  suspend fun await(): T {
    request()
    return deferred!!.await()
  }
}

class DataStatistics(private val data: DSTableLazyData<List<ColumnDescriptionStatistics>>) {
  val tableStatisticsData: List<ColumnDescriptionStatistics>? get() = data.value
  fun request() = data.request()
  suspend fun await() = data.await()
}

class DataVisualization(private val data: DSTableLazyData<List<ColumnVisualizationData>>) {
  val tableVisualizationData: List<ColumnVisualizationData>? get() = data.value
  fun request() = data.request()
  suspend fun await() = data.await()
}

/** The statistics and charts of a data frame; null parts are not offered by its source. */
class DataFrameInfo(val dataStatistics: DataStatistics?, val dataVisualization: DataVisualization?)

/**
 * Gets a table's statistics and charts from its data source, each computed once on first request.
 * Statistics are indexed by table column; charts by data column (after the [indexColumnWidth]
 * index columns). Disposing it cancels what is still computing.
 */
class DSTableDataRetrieverFromDataSource(source: DSTableDataSource?, val indexColumnWidth: Int) : Disposable {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  val dataFrameInfo: DataFrameInfo = DataFrameInfo(
    source?.let { DataStatistics(DSTableLazyData(scope) { it.computeStatistics() }) },
    source?.let { DataVisualization(DSTableLazyData(scope) { it.computeVisualization() }) },
  )

  override fun dispose() {
    scope.cancel()
  }
}
