package com.intellij.python.templateLanguages

import com.intellij.openapi.projectRoots.Sdk
import com.intellij.template.lang.core.templateLanguages.PythonTemplateLanguage
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import kotlin.io.path.isDirectory
import kotlin.io.path.name

object PyTemplatesUtil {
  /**
   * The packages of [templateLanguage] that the environment at [prefix] (its sys.prefix) lacks,
   * in the language's order. A package counts as present when a site-packages folder of the
   * environment holds its module folder or its dist-info/egg-info.
   */
  @JvmStatic
  fun getPackagesToInstall(templateLanguage: PythonTemplateLanguage, sdk: Sdk, prefix: String): List<String> {
    val present = sitePackages(Paths.get(prefix)).flatMap { dir ->
      Files.list(dir).use { entries -> entries.map { distributionName(it.name) }.toList() }
    }.toSet()
    return templateLanguage.requiredPackages.filter { normalize(it) !in present }
  }

  private fun sitePackages(prefix: Path): List<Path> {
    val candidates = mutableListOf(prefix.resolve("Lib").resolve("site-packages"))
    val lib = prefix.resolve("lib")
    if (lib.isDirectory()) {
      Files.list(lib).use { dirs -> dirs.filter { it.name.startsWith("python") }.forEach { candidates.add(it.resolve("site-packages")) } }
    }
    return candidates.filter { it.isDirectory() }
  }

  private fun distributionName(entry: String): String =
    normalize(entry.removeSuffix(".dist-info").removeSuffix(".egg-info").substringBefore('-'))

  private fun normalize(name: String): String = name.lowercase().replace('-', '_').replace('.', '_')
}
