// Stand-in for the host platform: a vector clock (replica id to counter) in its compressed wire form.
package fleet.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val counters: Map<String, Long>)

/** Marks a coroutine whose calls carry no causality data. */
object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement), CoroutineContext.Key<WithoutCausalityContextElement>
