package com.intellij.jupyter.core.core.impl.actions.run

import com.intellij.openapi.project.DumbAwareAction

/** Runs the current notebook cell and every cell below it. */
abstract class NotebookRunAllBelowAction : DumbAwareAction()
