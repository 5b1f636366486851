package com.intellij.ml.inline.completion.web.xml

import com.intellij.ml.inline.completion.impl.postprocessing.MLCompletionPipelineConfigurator

/** The post-processing of XML-like languages, shared by HTML. */
object XmlPipelineConfigurator : MLCompletionPipelineConfigurator
