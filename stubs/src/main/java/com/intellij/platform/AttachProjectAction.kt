// Stand-in for the host platform: the attach-directory action and its preselection key.
package com.intellij.platform

import com.intellij.openapi.util.Key
import java.nio.file.Path

object AttachProjectAction {
  @JvmField
  val TO_SELECT_KEY: Key<Path> = Key.create("attach.to.select")
}
