// Stand-in for the host platform: commands of the ModCommand API (plain holders).
package com.intellij.modcommand

import com.intellij.openapi.project.Project

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun nop(): ModCommand = ModNothing
  }
}

class ModChooseAction(val title: String, val actions: List<Any>) : ModCommand
class ModChooseMember(val title: String, val elements: List<Any>) : ModCommand
class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand { fun commands(): List<ModCommand> = commands }
class ModCopyToClipboard(val content: String) : ModCommand
class ModCreateFile(val path: String, val text: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand { enum class MessageKind { INFORMATION, ERROR } }
class ModHighlight(val offsets: List<IntRange>) : ModCommand
class ModNavigate(val path: String, val caret: Int) : ModCommand
object ModNothing : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModShowConflicts(val conflicts: Map<Any, List<String>>) : ModCommand
class ModStartRename(val path: String, val offset: Int) : ModCommand
class ModStartTemplate(val path: String) : ModCommand
class ModUpdateFileText(val path: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val path: String) : ModCommand
class ModUpdateSystemOptions(val options: List<Pair<String, Any?>>) : ModCommand

class ActionContext(val project: Project?, val offset: Int)

interface ModCommandExecutor {
  enum class BatchExecutionResult { SUCCESS, ABORTED, CONFLICTS, ERROR }

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: com.intellij.openapi.editor.Editor?)
  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult
}
