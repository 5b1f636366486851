package com.intellij.fullLine.html

import com.intellij.lang.html.HTMLLanguage
import com.intellij.ml.inline.completion.impl.kit.MLCompletionSkipLocationSupporter
import com.intellij.ml.inline.completion.impl.relevance.FilterModelState
import com.intellij.ml.inline.completion.web.xml.XmlPipelineConfigurator
import com.intellij.python.Host
import org.jetbrains.completion.full.line.language.formatters.TextFormatter
import org.jetbrains.completion.full.line.language.supporters.BaseFullLineLanguageSupporter
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class HtmlFullLineSupporterTest {
  @Test
  fun `the registered HTML supporter gives its formatter, helpers and model settings`() {
    val supporter = Host.extension<BaseFullLineLanguageSupporter>("fullLineLanguageSupporter")
    val formatter = supporter.formatterFactory(object : TextFormatter { override fun format(text: String) = text.replace("\t", "  ") })
    assertEquals("<ul>\n  <li>", formatter.format("<ul>  \n\t<li>"))
    assertSame(supporter.stringLiteralSupporter, (supporter.skipLocation as MLCompletionSkipLocationSupporter.Base).stringLiteralSupporter)
    assertSame(XmlPipelineConfigurator, supporter.pipelineConfigurator)
    assertEquals(listOf<Any>(HTMLLanguage.INSTANCE, "html", "0.1.8-native-llama-bundle", false),
                 with(supporter.defaultModelSettings) { listOf(language, token, modelVersion, ragSettings.enabled) })
    assertEquals(FilterModelState.Disabled, supporter.filterModelService.state)
    assertEquals(false, supporter.shouldRefreshModelOnStartup)
  }
}
