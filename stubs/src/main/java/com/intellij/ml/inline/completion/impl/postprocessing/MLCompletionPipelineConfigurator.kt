// Stand-in for the host platform: configures the post-processing of completion suggestions.
package com.intellij.ml.inline.completion.impl.postprocessing

interface MLCompletionPipelineConfigurator
