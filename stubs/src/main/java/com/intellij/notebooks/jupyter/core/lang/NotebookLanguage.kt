// Stand-in for the host platform: the base language of notebook files.
package com.intellij.notebooks.jupyter.core.lang

import com.intellij.lang.Language

object NotebookLanguage : Language("Notebook")
