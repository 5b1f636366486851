/*
 * Builds the block-based dialog for the web survey: a heading, a description, a 1-to-5 rating and
 * a free-text explanation, with every text taken from the bundle. The rating and text blocks carry
 * ids that label their answers under the "python_web_survey" report id. Common system data goes
 * with the answers, and the user can inspect that data in a separate dialog.
 */
package com.intellij.python.pro.statistics

import com.intellij.openapi.project.Project
import com.intellij.platform.feedback.dialog.BlockBasedFeedbackDialog
import com.intellij.platform.feedback.dialog.CommonFeedbackSystemData
import com.intellij.platform.feedback.dialog.showFeedbackSystemInfoDialog
import com.intellij.platform.feedback.dialog.uiBlocks.DescriptionBlock
import com.intellij.platform.feedback.dialog.uiBlocks.FeedbackBlock
import com.intellij.platform.feedback.dialog.uiBlocks.SegmentedButtonBlock
import com.intellij.platform.feedback.dialog.uiBlocks.TextAreaBlock
import com.intellij.platform.feedback.dialog.uiBlocks.TopLabelBlock
import com.jetbrains.python.PythonProBundle.message

class PythonWebSurveyDialog(project: Project, forTest: Boolean) : BlockBasedFeedbackDialog<CommonFeedbackSystemData>(project, forTest) {
  override val myFeedbackReportId: String get() = "python_web_survey"
  override val myTitle: String get() = message("python.web.survey.dialog.title")
  /**
   * Built once per dialog instance. List(5) maps indexes 0..4 to the button labels "1".."5", and
   * the three bottom labels mark the low, middle and high ends of that scale.
   */
  override val myBlocks: List<FeedbackBlock> = listOf(
    TopLabelBlock(
      message("python.web.survey.dialog.blocks.top"),
    ),
    DescriptionBlock(
      message("python.web.survey.dialog.blocks.description"),
    ),
    SegmentedButtonBlock(
      labelText = message("python.web.survey.dialog.blocks.rating"),
      buttons = List(5) { (it + 1).toString() },
      id = "web_quality_rating"
    )
      .addLeftBottomLabel(message("python.web.survey.dialog.blocks.rating.low"))
      .addMiddleBottomLabel(message("python.web.survey.dialog.blocks.rating.middle"))
      .addRightBottomLabel(message("python.web.survey.dialog.blocks.rating.high")),
    TextAreaBlock(
      message("python.web.survey.dialog.blocks.text"),
      id = "web_quality_explanation",
    )
  )
  /**
   * This is a getter, so each read fetches the current system data rather than a snapshot taken at
   * construction.
   */
  override val mySystemInfoData: CommonFeedbackSystemData get() = CommonFeedbackSystemData.getCurrentData()
  /**
   * The lambda reads mySystemInfoData only when invoked, so the info dialog shows the data as it
   * is at the click.
   */
  override val myShowFeedbackSystemInfoDialog: () -> Unit = {
    showFeedbackSystemInfoDialog(myProject, mySystemInfoData)
  }

  /**
   * Calls the base init() only after the properties above have been initialized in declaration
   * order, so the dialog setup finds the blocks and the callback already set.
   */
  init {
    init()
  }
}
