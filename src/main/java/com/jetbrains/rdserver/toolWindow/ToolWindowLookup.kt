package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import java.util.concurrent.ConcurrentHashMap

// A view-model extractor a client registered for one tool window.
class ViewModelExtractor(val id: String, val mode: ToolWindowExtractorMode?)

// The view-model extractors of a client's project session, by tool window id.
class BackendViewModelExtractors {
  val extractors = ConcurrentHashMap<String, ViewModelExtractor>()
}

fun findViewModelExtractor(id: String, session: ClientProjectSession): ViewModelExtractor? =
  session.service<BackendViewModelExtractors>().extractors[id]

fun findToolWindowFactory(id: String): Any? = ToolWindowEP.EP_NAME.findFirstSafe { it.id == id }?.factory
