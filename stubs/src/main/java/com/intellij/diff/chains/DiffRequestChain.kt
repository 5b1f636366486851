// Stand-in for the host platform: a chain of diff requests (one per change) and the simple chain over given requests.
package com.intellij.diff.chains

interface DiffRequest

interface DiffRequestProducer {
  fun process(): DiffRequest
}

interface DiffRequestChain {
  val requests: List<DiffRequestProducer>
  var index: Int
}

class SimpleDiffRequestChain private constructor(override val requests: List<DiffRequestProducer>) : DiffRequestChain {
  constructor(request: DiffRequest) : this(listOf(object : DiffRequestProducer {
    override fun process(): DiffRequest = request
  }))

  override var index: Int = 0

  companion object {
    @JvmStatic
    fun fromProducers(producers: List<DiffRequestProducer>): SimpleDiffRequestChain = SimpleDiffRequestChain(producers)
  }
}
