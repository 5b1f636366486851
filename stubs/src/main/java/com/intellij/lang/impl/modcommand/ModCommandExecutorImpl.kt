// Stand-in for the host platform: runs ModCommands (here: keeps what it ran; error messages fail a batch).
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.openapi.editor.Editor
import java.util.concurrent.CopyOnWriteArrayList

open class ModCommandExecutorImpl : ModCommandExecutor {
  val executed = CopyOnWriteArrayList<ModCommand>()

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executed.add(command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    executed.add(command)
    return if (isError(command)) ModCommandExecutor.BatchExecutionResult.ERROR else ModCommandExecutor.BatchExecutionResult.SUCCESS
  }

  private fun isError(command: ModCommand): Boolean = when (command) {
    is ModDisplayMessage -> command.kind == ModDisplayMessage.MessageKind.ERROR
    is ModCompositeCommand -> command.commands().any { isError(it) }
    else -> false
  }
}
