// Stand-in for the host platform: the intention that runs an inspection on a scope.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction

open class RunInspectionIntention(private val name: String) : IntentionAction {
  override fun getText(): String = "Run inspection '$name'"
}
