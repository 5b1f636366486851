package com.intellij.python.scientific.powerfuldataviewer.editor

import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Paths

/** An editor tab that shows a debugger value in the data viewer; named by the value's expression. */
class DataViewVirtualFile(val expression: String) : VirtualFile(Paths.get("/data-view", expression))
