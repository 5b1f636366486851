package com.jetbrains.rdserver

import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color
import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

// Texts of the backend, from messages/SplitBackendBundle.properties; the key itself when the text is missing.
object SplitBackendBundle {
  private val bundle: ResourceBundle? by lazy {
    try { ResourceBundle.getBundle("messages.SplitBackendBundle") } catch (_: MissingResourceException) { null }
  }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return key
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}

fun String.toRichText(foreground: Color?): RichTextModel = RichTextModel(this, foreground)

fun String.toRichAttributedText(): com.jetbrains.ide.model.popups.RdRichAttributedText = com.jetbrains.ide.model.popups.RdRichAttributedText(this)
