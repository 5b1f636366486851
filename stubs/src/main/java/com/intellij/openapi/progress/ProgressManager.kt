// Stand-in for the host platform: runs background tasks (at once, on the calling thread).
package com.intellij.openapi.progress

import com.intellij.openapi.project.Project

abstract class Task(val project: Project?, val title: String) {
  abstract fun run()
}

class ProgressManager private constructor() {
  fun run(task: Task) = task.run()

  companion object {
    private val instance = ProgressManager()
    @JvmStatic
    fun getInstance(): ProgressManager = instance
  }
}
