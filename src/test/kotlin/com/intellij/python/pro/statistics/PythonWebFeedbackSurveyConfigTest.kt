package com.intellij.python.pro.statistics

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.platform.feedback.InIdeFeedbackSurveyConfig
import com.intellij.platform.feedback.isOffered
import com.intellij.python.Host
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkType
import com.jetbrains.python.sdk.pythonSdk
import kotlinx.datetime.LocalDate
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PythonWebFeedbackSurveyConfigTest {
  @Test
  fun `with no licence the registered survey is not offered, even in the product, in time, for a Django project`() {
    val survey = Host.extension<InIdeFeedbackSurveyConfig>("inIdeFeedbackSurvey")
    val sdk = object : Sdk { override val name = "py"; override val sdkType = PythonSdkType }
    val project = Host.openProject()
    project.pythonSdk = sdk
    PythonPackageManager.forSdk(project, sdk).installPackage("Django")
    System.setProperty("idea.platform.prefix", "Python")
    try {
      assertTrue(survey.checkIdeIsSuitable())
      assertFalse(survey.checkExtraConditionSatisfied(project))
      assertFalse(survey.isOffered(project, LocalDate(2025, 1, 10)))
      assertFalse(survey.isOffered(project, LocalDate(2026, 12, 19)))
    }
    finally {
      System.clearProperty("idea.platform.prefix")
    }
    assertFalse(survey.checkIdeIsSuitable())

    val dialog = survey.createFeedbackDialog(project, true)
    assertEquals("python.web.survey.dialog.title", dialog.title)
    // label, description, rating label, five buttons, bottom labels, text label, text area
    assertEquals(7, dialog.contentPanel!!.componentCount)
  }
}
