package com.intellij.python.featuresTrainer.ift

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import training.lang.LangSupport
import training.util.LessonEndInfo

/** What the onboarding feedback form is offered with after an onboarding lesson. */
data class OnboardingFeedbackData(
  val reportTitle: String,
  val feedbackReportId: String,
  val lessonPassed: Boolean,
  val lastTaskIndex: Int,
  val usedInterpreter: String,
)

object PythonLessonsUtil {
  @JvmField
  val ONBOARDING_FEEDBACK_DATA: Key<OnboardingFeedbackData> = Key.create("python.onboarding.feedback.data")

  /**
   * Keeps the lesson's feedback data with the project, unless feedback was already proposed for
   * this language (the flag under [feedbackProposedPropertyName]).
   */
  fun prepareFeedbackDataForOnboardingLesson(project: Project, feedbackProposedPropertyName: String, reportTitle: String,
                                             feedbackReportId: String, langSupport: LangSupport, lessonEndInfo: LessonEndInfo,
                                             usedInterpreter: String) {
    if (PropertiesComponent.getInstance().getBoolean(feedbackProposedPropertyName, false)) return
    project.putUserData(ONBOARDING_FEEDBACK_DATA, OnboardingFeedbackData(reportTitle, feedbackReportId, lessonEndInfo.lessonPassed,
                                                                         lessonEndInfo.currentTaskIndex, usedInterpreter))
  }
}
