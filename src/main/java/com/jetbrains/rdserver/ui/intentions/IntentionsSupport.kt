package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import java.util.concurrent.atomic.AtomicInteger

internal val LOG: Logger = Logger.getInstance(AltEnterMenu::class.java)

// Ids of the menu items sent to clients.
internal val idCounter = AtomicInteger()

// The preview as the client shows it; previews of other kinds are not sent.
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewInfo(content, null, null, null)
  is IntentionPreviewInfo.CustomDiff -> RdIntentionPreviewInfo(null, fileName, originalText, modifiedText)
  else -> null
}

// Marks the UI interaction of running one chosen intention.
internal object IntentionActionFeelLuckyUiMarker {
  class Token(val action: IntentionAction)

  fun createToken(action: IntentionAction): Token = Token(action)
}
