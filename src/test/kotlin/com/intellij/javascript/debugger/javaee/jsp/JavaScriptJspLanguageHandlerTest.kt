package com.intellij.javascript.debugger.javaee.jsp

import com.intellij.javascript.debugger.breakpoints.JavaScriptTemplateLanguageHandler
import com.intellij.jsp.highlighter.JspxFileType
import com.intellij.jsp.highlighter.NewJspFileType
import com.intellij.openapi.fileTypes.FileType
import com.intellij.python.Host
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JavaScriptJspLanguageHandlerTest {
  @Test
  fun `the registered handler takes JSP and JSPX as template file types and nothing else`() {
    val handler = Host.extension<JavaScriptTemplateLanguageHandler>("javaScriptTemplateLanguageHandler")
    val html = object : FileType { override fun getName() = "HTML" }
    assertEquals(listOf(true, true, false), listOf(NewJspFileType.INSTANCE, JspxFileType.INSTANCE, html).map { handler.isTemplateFileType(it) })
  }
}
