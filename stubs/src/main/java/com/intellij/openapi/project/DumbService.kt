// Stand-in for the host platform: indexing state (the stand-in never indexes).
package com.intellij.openapi.project

class DumbService private constructor() {
  @Volatile var isDumb: Boolean = false

  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb

  companion object {
    @JvmStatic fun getInstance(project: Project): DumbService = project.getService(DumbService::class.java)
  }
}
