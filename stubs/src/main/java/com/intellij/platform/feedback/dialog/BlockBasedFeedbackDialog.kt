// Stand-in for the host platform: a feedback dialog made of blocks; init() lays the blocks out.
package com.intellij.platform.feedback.dialog

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.platform.feedback.dialog.uiBlocks.FeedbackBlock
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

abstract class BlockBasedFeedbackDialog<T : SystemDataJsonSerializable>(protected val myProject: Project?, protected val myForTest: Boolean) : DialogWrapper(myProject) {
  protected abstract val myFeedbackReportId: String
  protected abstract val myTitle: String
  protected abstract val myBlocks: List<FeedbackBlock>
  protected abstract val mySystemInfoData: T
  protected abstract val myShowFeedbackSystemInfoDialog: () -> Unit

  override fun init() {
    title = myTitle
    super.init()
  }

  override fun createCenterPanel(): JComponent {
    val panel = JPanel()
    panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
    for (block in myBlocks) block.addToPanel(panel)
    return panel
  }
}
