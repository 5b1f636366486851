// Stand-in for the host platform: the blocks of a feedback dialog (labels, a segmented choice, a text area).
package com.intellij.platform.feedback.dialog.uiBlocks

import javax.swing.ButtonGroup
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.JToggleButton

interface FeedbackBlock {
  fun addToPanel(panel: JPanel)
}

class TopLabelBlock(private val text: String) : FeedbackBlock {
  override fun addToPanel(panel: JPanel) {
    panel.add(JLabel(text))
  }
}

class DescriptionBlock(private val text: String) : FeedbackBlock {
  override fun addToPanel(panel: JPanel) {
    panel.add(JLabel(text))
  }
}

class SegmentedButtonBlock(private val labelText: String, private val buttons: List<String>, val id: String) : FeedbackBlock {
  private val bottomLabels = arrayOfNulls<String>(3)

  fun addLeftBottomLabel(text: String): SegmentedButtonBlock = apply { bottomLabels[0] = text }
  fun addMiddleBottomLabel(text: String): SegmentedButtonBlock = apply { bottomLabels[1] = text }
  fun addRightBottomLabel(text: String): SegmentedButtonBlock = apply { bottomLabels[2] = text }

  override fun addToPanel(panel: JPanel) {
    panel.add(JLabel(labelText))
    val group = ButtonGroup()
    val row = JPanel()
    for (text in buttons) JToggleButton(text).also { group.add(it); row.add(it) }
    panel.add(row)
    val labels = JPanel()
    for (text in bottomLabels) if (text != null) labels.add(JLabel(text))
    panel.add(labels)
  }
}

class TextAreaBlock(private val labelText: String, val id: String) : FeedbackBlock {
  override fun addToPanel(panel: JPanel) {
    panel.add(JLabel(labelText))
    panel.add(JTextArea(5, 40))
  }
}
