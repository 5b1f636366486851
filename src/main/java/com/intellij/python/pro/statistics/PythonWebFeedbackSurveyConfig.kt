/*
 * Decides whether PyCharm Professional offers a web-development feedback survey, and supplies the
 * notification and dialog used for it. Two checks gate the offer: checkIdeIsSuitable accepts only
 * PyCharm Pro, and checkExtraConditionSatisfied also needs an applicable license and a web
 * framework installed in the project's Python SDK. The notification takes its group, title and
 * text from the bundle, and createFeedbackDialog returns a new PythonWebSurveyDialog. Both
 * state-update hooks do nothing, so this class keeps no record that the survey was shown or
 * answered.
 */
package com.intellij.python.pro.statistics

import com.intellij.openapi.project.Project
import com.intellij.platform.feedback.InIdeFeedbackSurveyConfig
import com.intellij.platform.feedback.dialog.BlockBasedFeedbackDialog
import com.intellij.platform.feedback.dialog.SystemDataJsonSerializable
import com.intellij.platform.feedback.impl.notification.RequestFeedbackNotification
import com.intellij.ui.LicensingFacade
import com.intellij.util.PlatformUtils
import com.jetbrains.python.PythonProBundle
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.packaging.management.isInstalled
import com.jetbrains.python.sdk.getPythonSdk

import kotlinx.datetime.LocalDate

/**
 * Configuration for the Python Web Development Experience Survey in PyCharm Professional.
 */
class PythonWebFeedbackSurveyConfig : InIdeFeedbackSurveyConfig {
  /**
   * Identifier that keys this survey; it differs from the dialog's report id "python_web_survey".
   */
  override val surveyId: String = "pycharm_web_experience_survey"

  // We need to set the last day of feedback collection
  @Suppress("UsagesOfObsoleteApi")
  override val lastDayOfFeedbackCollection: LocalDate = LocalDate(2025, 2, 15)

  // Accept both EAP and release versions
  override val requireIdeEAP: Boolean = false

  override fun checkIdeIsSuitable(): Boolean = PlatformUtils.isPyCharmPro()

  override fun checkExtraConditionSatisfied(project: Project): Boolean {
    // The license is checked first, and a project with no Python SDK also gives false before any
    // package lookup.
    if (!isApplicableLicense()) return false
    val sdk = project.getPythonSdk() ?: return false
    val packageManager = PythonPackageManager.forSdk(project, sdk)
    // True if at least one of Django, Flask or FastAPI is installed under exactly those names; the
    // search stops at the first hit.
    return webPackages.any { packageManager.isInstalled(it) }
  }

  /**
   * Reads the license metadata string and requires its character at index 10 to be C, P or O. A
   * missing facade, null metadata or a string of 10 or fewer characters gives false. For example,
   * a 10-character string fails the length test before any indexing, so metadata[10] is never read
   * out of range.
   */
  private fun isApplicableLicense(): Boolean = LicensingFacade.getInstance()?.metadata?.let { metadata ->
    metadata.length > 10 && metadata[10] in listOf('C', 'P', 'O')
  } ?: false

  override fun createNotification(project: Project, forTest: Boolean): RequestFeedbackNotification {
    return RequestFeedbackNotification(
      PythonProBundle.message("python.web.survey.notification.group"),
      PythonProBundle.message("python.web.survey.notification.title"),
      PythonProBundle.message("python.web.survey.notification.content")
    )
  }

  override fun createFeedbackDialog(project: Project, forTest: Boolean): BlockBasedFeedbackDialog<out SystemDataJsonSerializable> {
    return PythonWebSurveyDialog(project, forTest)
  }

  /**
   * Both hooks are no-ops, so nothing is recorded after the notification appears or after the
   * dialog closes with OK.
   */
  override fun updateStateAfterNotificationShowed(project: Project) = Unit
  override fun updateStateAfterDialogClosedOk(project: Project) = Unit

  companion object {
    private val webPackages = listOf("Django", "Flask", "FastAPI")
  }
}
