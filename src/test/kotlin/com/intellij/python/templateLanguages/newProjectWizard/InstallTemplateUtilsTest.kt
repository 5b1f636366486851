package com.intellij.python.templateLanguages.newProjectWizard

import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.template.lang.core.templateLanguages.PythonTemplateLanguage
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkType
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class InstallTemplateUtilsTest {
  @Test
  fun `installs, in order, the packages the environment lacks`(@TempDir prefix: Path) = runBlocking {
    Files.createDirectories(prefix.resolve("lib/python3.12/site-packages/jinja2-3.1.4.dist-info"))
    val sdk = object : Sdk { override val name = "venv"; override val sdkType = PythonSdkType }
    val project = com.intellij.python.Host.openProject()
    installTemplateLanguage(project, sdk, prefix.toString(), PythonTemplateLanguage("Jinja2", listOf("Jinja2", "MarkupSafe", "Babel")))
    assertEquals(listOf("MarkupSafe", "Babel"), PythonPackageManager.forSdk(project, sdk).installedPackages)
  }
}
