package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.ProjectViewPaneModel

/** A project-view pane the backend provides for [project], described by [model]. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ProjectViewPaneModel)
