// Stand-in for the host platform: the interpreter inspection's quick fix that opens interpreter settings (headless: nothing opens).
package com.jetbrains.python.inspections

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

class PyInterpreterInspection {
  object InterpreterSettingsQuickFix {
    @JvmStatic
    fun showPythonInterpreterSettings(project: Project, module: Module?) {}
  }
}
