package com.intellij.ml.inline.completion.js.correctness

import com.intellij.codeInspection.ProblemDescriptor
import com.intellij.codeInspection.ProblemDescriptorBase
import com.intellij.codeInspection.ProblemHighlightType
import com.intellij.lang.Language
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression
import com.intellij.lang.javascript.psi.ecmal4.JSClass
import com.intellij.lang.javascript.psi.impl.JSExpressionCodeFragmentImpl
import com.intellij.lang.javascript.validation.fixes.TypeScriptImplementAllMembersFix
import com.intellij.ml.inline.completion.features.autoimport.ImportFixer
import com.intellij.ml.inline.completion.features.autoimport.InspectionBasedImportFixer
import com.intellij.ml.inline.completion.features.correctness.InspectionBasedEnrichmentTool
import com.intellij.ml.inline.completion.impl.kit.MLCompletionLanguageKit
import com.intellij.ml.inline.completion.js.astro.correctness.AstroMissingImportEnrichmentTool
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileFactory
import com.intellij.python.Host
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class JSSuggestionEnricherTest {
  private val project = Host.openProject()
  private val file = PsiFileFactory.getInstance(project).createFileFromText("a.ts", Language("TypeScript"), "const a = f();")
  private val fixer = object : InspectionBasedImportFixer {
    override fun areFixableByAutoImport(problems: List<ProblemDescriptor>) = problems.all { it.textRange.startOffset == 12 }
  }

  private fun kit(fixer: ImportFixer?) = object : MLCompletionLanguageKit { override val importFixer = fixer }

  private fun results(tool: InspectionBasedEnrichmentTool, vararg problems: ProblemDescriptor) =
    tool.convertInspectionsResults(file, 12, "x, y", problems.toList()).map { "${it.location.startOffset}-${it.location.endOffset} ${it.severity} ${it.inspectionId}" }

  @Test
  fun `the registered JS and Astro enrichers splice a suggestion into a fragment of the file`() {
    val js = kit(fixer).createSuggestionEnricher("JavaScript")!!
    val astro = kit(fixer).createSuggestionEnricher("Astro")!!
    val fragment = js.buildFileWithSuggestion(file, 12, "x, y)", ");", setOf(0)) as JSExpressionCodeFragmentImpl
    assertEquals("const a = f(x, y) ;" to "a.ts", fragment.text to fragment.name)
    assertSame(file, fragment.context)
    assertEquals(11, js.tools.size)
    assertEquals("const a = f(x);", astro.buildFileWithSuggestion(file, 12, "x", ")", null).text)
    assertEquals(listOf(AstroMissingImportEnrichmentTool::class.java), astro.tools.map { it.javaClass })
  }

  @Test
  fun `unresolved names are acceptable when auto-import fixes them, critical else, and dropped without an inspection-based fixer`() {
    val inSuggestion = ProblemDescriptorBase(TextRange(12, 13))
    val other = ProblemDescriptorBase(TextRange(15, 16))
    val info = ProblemDescriptorBase(TextRange(12, 13), ProblemHighlightType.INFORMATION)
    val outside = ProblemDescriptorBase(TextRange(6, 7))
    assertEquals(listOf("0-1 ACCEPTABLE JSUnresolvedReference", "3-4 CRITICAL JSUnresolvedReference"),
                 results(JSUnresolvedReferencesEnrichmentTool(kit(fixer)), inSuggestion, other, info, outside))
    assertEquals(emptyList<String>(), results(JSUnresolvedReferencesEnrichmentTool(kit(null)), inSuggestion))
  }

  @Test
  fun `type problems are critical unless their implement-all-members fix targets an empty literal or a class without members`() {
    fun element(): PsiElement = object : JSObjectLiteralExpression {
      override val properties = emptyArray<PsiElement>()
      override val textRange = TextRange(0, 0); override val text = ""; override val project = this@JSSuggestionEnricherTest.project
    }
    val withMembers = object : JSClass {
      override val members = listOf(element())
      override val textRange = TextRange(0, 0); override val text = ""; override val project = this@JSSuggestionEnricherTest.project
    }
    fun problem(target: PsiElement) = ProblemDescriptorBase(TextRange(12, 15), fixes = arrayOf(TypeScriptImplementAllMembersFix(target)))
    assertEquals(listOf("0-3 CRITICAL TypeScriptValidateTypes"),
                 results(TSValidateTypesEnrichmentTool, problem(element()), problem(withMembers)))
  }
}
