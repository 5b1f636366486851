package com.intellij.ml.inline.completion.html.utils

import com.intellij.ml.inline.completion.impl.kit.MLCompletionMultilineSupporter

class HtmlMultilineSupporter : MLCompletionMultilineSupporter
