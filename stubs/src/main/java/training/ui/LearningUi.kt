// Stand-in for the host platform: the learning panel's highlights, link callbacks and feedback flag.
package training.ui

import training.lang.LangSupport

object LearningUiHighlightingManager {
  fun clearHighlights() {}
}

object LearningUiManager {
  private val callbacks = java.util.concurrent.ConcurrentHashMap<Int, () -> Unit>()
  private val nextId = java.util.concurrent.atomic.AtomicInteger()

  fun addCallback(callback: () -> Unit): Int = nextId.incrementAndGet().also { callbacks[it] = callback }
}

fun getFeedbackProposedPropertyName(langSupport: LangSupport): String = "ift.${langSupport.contentRootDirectoryName}.feedback.proposed"
