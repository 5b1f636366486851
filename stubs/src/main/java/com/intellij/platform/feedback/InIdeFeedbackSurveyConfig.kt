// Stand-in for the host platform: an in-IDE feedback survey and the host's check whether to offer it.
package com.intellij.platform.feedback

import com.intellij.openapi.project.Project
import com.intellij.platform.feedback.dialog.BlockBasedFeedbackDialog
import com.intellij.platform.feedback.dialog.SystemDataJsonSerializable
import com.intellij.platform.feedback.impl.notification.RequestFeedbackNotification
import kotlinx.datetime.LocalDate

interface InIdeFeedbackSurveyConfig {
  val surveyId: String
  val lastDayOfFeedbackCollection: LocalDate
  val requireIdeEAP: Boolean

  fun checkIdeIsSuitable(): Boolean
  fun checkExtraConditionSatisfied(project: Project): Boolean
  fun createNotification(project: Project, forTest: Boolean): RequestFeedbackNotification
  fun createFeedbackDialog(project: Project, forTest: Boolean): BlockBasedFeedbackDialog<out SystemDataJsonSerializable>
  fun updateStateAfterNotificationShowed(project: Project)
  fun updateStateAfterDialogClosedOk(project: Project)
}

/** The host offers a survey only to a suitable IDE, before its last day, when its own conditions hold. */
fun InIdeFeedbackSurveyConfig.isOffered(project: Project, today: LocalDate, isEAP: Boolean = false): Boolean =
  checkIdeIsSuitable() && (!requireIdeEAP || isEAP) && today <= lastDayOfFeedbackCollection && checkExtraConditionSatisfied(project)
