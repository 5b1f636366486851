// Stand-in for the host platform: the rd id of a project.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

val Project?.rdProjectId: RdProjectId? get() = this?.let { RdProjectId(it.name) }
