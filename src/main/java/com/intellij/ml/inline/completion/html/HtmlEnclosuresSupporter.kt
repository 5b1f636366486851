package com.intellij.ml.inline.completion.html

import com.intellij.ml.inline.completion.impl.kit.MLCompletionEnclosuresSupporter

class HtmlEnclosuresSupporter : MLCompletionEnclosuresSupporter
