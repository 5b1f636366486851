// Stand-in for the host platform: items of the action search.
package com.intellij.ide.util.gotoByName

import com.intellij.openapi.actionSystem.AnAction

class GotoActionModel {
  class MatchedValue(val value: Any)
  class ActionWrapper(val action: AnAction)
}
