// Stand-in for the host platform: an inspection, known by its id.
package com.intellij.codeInspection

abstract class LocalInspectionTool {
  open val id: String get() = javaClass.simpleName.removeSuffix("Inspection")
}
