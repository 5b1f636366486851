// Stand-in for the host platform: the modality a task runs in (one modality here).
package com.intellij.openapi.application

import java.awt.Component

class ModalityState private constructor() {
  companion object {
    private val NON_MODAL = ModalityState()
    @JvmStatic fun current(): ModalityState = NON_MODAL
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL
    @JvmStatic fun defaultModalityState(): ModalityState = NON_MODAL
    @JvmStatic fun stateForComponent(component: Component?): ModalityState = NON_MODAL
  }
}
