// Stand-in for the host platform: the common system data of a feedback report (OS and runtime).
package com.intellij.platform.feedback.dialog

import com.intellij.openapi.project.Project

class CommonFeedbackSystemData(val osVersion: String, val runtimeVersion: String) : SystemDataJsonSerializable {
  override fun serializeToJson(): String = """{"osVersion":"$osVersion","runtimeVersion":"$runtimeVersion"}"""

  companion object {
    @JvmStatic
    fun getCurrentData(): CommonFeedbackSystemData =
      CommonFeedbackSystemData(System.getProperty("os.name") + " " + System.getProperty("os.version"), System.getProperty("java.version"))
  }
}

fun showFeedbackSystemInfoDialog(project: Project?, systemInfoData: CommonFeedbackSystemData) {
  if (java.awt.GraphicsEnvironment.isHeadless()) return
  javax.swing.JOptionPane.showMessageDialog(null, systemInfoData.serializeToJson())
}
