// Stand-in for the host platform: the pieces of a language's inline-completion kit.
package com.intellij.ml.inline.completion.impl.kit

import com.intellij.ml.inline.completion.features.autoimport.ImportFixer

interface MLCompletionEnclosuresSupporter

interface MLCompletionStringLiteralSupporter

interface MLCompletionMultilineSupporter

interface MLCompletionSkipLocationSupporter {
  open class Base(val stringLiteralSupporter: MLCompletionStringLiteralSupporter) : MLCompletionSkipLocationSupporter
}

interface MLCompletionLanguageKit {
  val importFixer: ImportFixer?
}
