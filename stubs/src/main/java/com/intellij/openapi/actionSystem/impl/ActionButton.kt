// Stand-in for the host platform: a toolbar button of an action.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionHolder
import javax.swing.JButton

class ActionButton(override val action: AnAction) : JButton(action.templateText), AnActionHolder
