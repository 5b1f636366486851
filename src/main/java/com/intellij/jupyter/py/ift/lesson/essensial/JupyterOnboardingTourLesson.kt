/*
 * Builds a guided notebook tour lesson: it rebuilds a learning content folder, makes sure a Python
 * interpreter and the pandas and matplotlib packages exist, then walks the learner through
 * attaching a demo directory, creating a notebook, and running, completing, splitting, searching,
 * debugging and fixing code cells. lessonContent chains LessonContext builders whose tasks run in
 * order; each task shows text, highlights a UI element and waits for a trigger or a state check.
 * Mutable fields carry data from one step to later steps and into onLessonEnd: install flags, the
 * interpreter version seen at start, the notebook's real name, the saved search popup position and
 * the user's tool stripe and toolbar preferences. onLessonEnd restores those preferences, calls
 * setEditorWithLearningFileAsRO on the learning module's open editors and offers a notification
 * that detaches the module.
 */
package com.intellij.jupyter.py.ift.lesson.essensial

import com.intellij.icons.AllIcons
import com.intellij.ide.IdeBundle
import com.intellij.ide.actions.searcheverywhere.SearchEverywhereUI
import com.intellij.ide.ui.UISettings
import com.intellij.ide.util.gotoByName.GotoActionModel
import com.intellij.idea.ActionsBundle
import com.intellij.jupyter.core.core.impl.actions.run.NotebookRunAllBelowAction
import com.intellij.jupyter.core.core.impl.file.BackedNotebookVirtualFile
import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.jupyter.py.debugger.JupyterDebugAction
import com.intellij.jupyter.py.ift.DsLessonsBundle
import com.intellij.jupyter.py.ift.getLearningModulePath
import com.intellij.jupyter.py.ift.setEditorWithLearningFileAsRO
import com.intellij.notebooks.ui.editor.actions.command.mode.NotebookEditorMode
import com.intellij.notebooks.ui.editor.actions.command.mode.setMode
import com.intellij.notebooks.visualization.NotebookCellLines
import com.intellij.notebooks.visualization.NotebooksVisualizationIcons
import com.intellij.notification.Notification
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionHolder
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.actionSystem.impl.ActionMenu
import com.intellij.openapi.actionSystem.impl.ActionMenuItem
import com.intellij.openapi.application.invokeAndWaitIfNeeded
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.application.runWriteAction
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.editor.ScrollType
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.vfs.VfsUtilCore
import com.intellij.openapi.wm.ToolWindowId
import com.intellij.openapi.wm.impl.status.TextPanel
import com.intellij.platform.AttachProjectAction
import com.intellij.python.featuresTrainer.ift.PythonLessonsBundle
import com.intellij.python.featuresTrainer.ift.PythonLessonsUtil
import com.intellij.python.scientific.powerfuldataviewer.editor.DataViewVirtualFile
import com.intellij.toolWindow.StripeButton
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IdeUICustomization
import com.intellij.ui.UIBundle
import com.intellij.ui.components.fields.ExtendableTextField
import com.intellij.ui.components.panels.NonOpaquePanel
import com.intellij.ui.tabs.impl.TabLabel
import com.intellij.util.io.createDirectories
import com.intellij.util.io.delete
import com.intellij.util.ui.UIUtil
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.python.PyBundle
import com.jetbrains.python.inspections.PyInterpreterInspection
import com.jetbrains.python.packaging.PyPackageManager
import com.jetbrains.python.sdk.pythonSdk
import com.jetbrains.python.statistics.modules
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.KeyEvent
import java.nio.file.Path
import javax.swing.JProgressBar
import kotlin.io.path.exists
import org.intellij.images.ui.ImageComponent
import org.intellij.lang.annotations.Language
import org.jetbrains.annotations.Nls
import training.dsl.LearningBalloonConfig
import training.dsl.LessonContext
import training.dsl.LessonUtil
import training.dsl.LessonUtil.restoreIfModified
import training.dsl.LessonUtil.restoreIfModifiedOrMovedIncorrectly
import training.dsl.TaskContext
import training.dsl.TaskRuntimeContext
import training.dsl.defaultRestoreDelay
import training.dsl.dropMnemonic
import training.dsl.highlightButtonById
import training.dsl.highlightOldDebugActionsToolbar
import training.dsl.parseLessonSample
import training.dsl.proceedLink
import training.dsl.proposeRestoreForInvalidText
import training.dsl.sdkConfigurationTasks
import training.dsl.showBalloonOnHighlightingComponent
import training.dsl.showInvalidDebugLayoutWarning
import training.dsl.waitSmartModeStep
import training.lang.LangSupport
import training.learn.course.KLesson
import training.learn.course.LessonProperties
import training.learn.exceptons.NoSdkException
import training.learn.lesson.general.run.clearBreakpoints
import training.learn.lesson.general.run.toggleBreakpointTask
import training.project.ProjectUtils
import training.ui.LearningUiHighlightingManager
import training.ui.LearningUiManager
import training.ui.getFeedbackProposedPropertyName
import training.util.LessonEndInfo
import training.util.getActionById
import training.util.iftNotificationGroup
import training.util.learningToolWindow

@Suppress("HardCodedStringLiteral")
class JupyterOnboardingTourLesson
  : KLesson("jupyter.onboarding", DsLessonsBundle.message("jupyter.onboarding.lesson.name", LessonUtil.productName)) {

  // Fails with an error, not null, when the lesson's module has no primary language, so every
  // caller (prepare, learningContentRoot, getLearningModule, the SDK setup) relies on one being
  // set.
  private val languageSupport: LangSupport
    get() = module.primaryLanguage ?: error("No language specified for the module of onboarding tour")

  // The order matters: SDK and breakpoints are settled before any editor work, and each cell step
  // places the caret in text typed by the step before it.
  override val lessonContent: LessonContext.() -> Unit = {
    prepareRuntimeTask {
      LessonUtil.hideStandardToolwindows(project)
    }
    setupSdk()
    clearBreakpoints()
    checkUiSettings()
    workspaceTasks()
    firstCellTasks()
    secondCellTasks()
    thirdCellTasks()
    debugAndFixTasks()
    addFinishInformers()
  }

  // Reports true only when every listed name is absent, so an empty list also yields true. A
  // missing SDK is logged and also counts as not installed, which keeps the install steps in the
  // lesson.
  override val properties: LessonProperties = LessonProperties(true, false)

  private fun packageIsNotInstalled(project: Project, packageNames: List<String>): Boolean {
    val sdk = project.pythonSdk
    if (sdk == null) {
      thisLogger().error("Python SDK is not configured")
      return true
    }
    val pyPackageManager = PyPackageManager.getInstance(sdk)
    return packageNames.all { pyPackageManager.noPackage(it) }
  }

  // Switches the notebook editor to edit mode before the lesson places its caret.
  override fun beforeCaretApplied(editor: Editor) {
    setMode(editor, NotebookEditorMode.EDIT)
  }

  // Runs the detach on the UI thread and waits for it before touching disk, so the module no
  // longer points at the folder when it is deleted. The content root is then wiped if present,
  // recreated and refilled from the language support, which gives each run fresh sample files.
  override fun prepare(project: Project) {
    invokeAndWaitIfNeeded {
      if (!skipStartForDebug) {
        detachLearningModule(project)
      }
    }
    val learningProjectPath = learningContentRoot
    if (learningProjectPath.exists()) {
      learningProjectPath.delete(true)
    }
    learningProjectPath.createDirectories()
    languageSupport.copyLearningProjectFiles(learningProjectPath.toFile())
  }

  // Does nothing when no single module matches the learning path; the detach itself runs inside a
  // write action as the module model requires.
  internal fun detachLearningModule(project: Project) {
    val learningModule = getLearningModule(project) ?: return
    runWriteAction {
      ModuleDeleteProvider.detachModules(project, arrayOf(learningModule))
    }
  }

  // Matches modules by their guessed directory against the learning module path. singleOrNull
  // returns null both when nothing matches and when two or more modules match.
  private fun getLearningModule(project: Project): Module? {
    val modules = ModuleManager.getInstance(project).modules
    val learningModulePath = getLearningModulePath(languageSupport)
    return modules.singleOrNull {
      val path = try {
        ProjectUtil.guessModuleDir(it)?.toNioPath()
      }
      catch (e: UnsupportedOperationException) {
        null
      }
      path == learningModulePath
    }
  }

  // Three stages: a task that offers interpreter settings and auto-detection, the shared SDK
  // configuration tasks, and a runtime step that records which packages still need installing.
  private fun LessonContext.setupSdk() {
    task {
      // With an interpreter already set, the task adds no text or checks and the learner sees
      // nothing here.
      if (project.pythonSdk != null) return@task
      // The callback id is embedded in the message text, so clicking that link opens the
      // interpreter settings; it only works when the project has exactly one module.
      val configureCallbackId = LearningUiManager.addCallback {
        val module = project.modules.singleOrNull() ?: return@addCallback
        PyInterpreterInspection.InterpreterSettingsQuickFix.showPythonInterpreterSettings(project, module)
      }
      text(DsLessonsBundle.message("jupyter.onboarding.set.up.sdk", configureCallbackId))
      addFutureStep {
        // Tries automatic SDK detection in the background; when none is found, NoSdkException is
        // swallowed and the step still completes so the timer below decides.
        if (project.pythonSdk == null) {
          try {
            val sdk = languageSupport.getSdkForProject(project, null)
            if (sdk != null) {
              languageSupport.applyProjectSdk(sdk, project)
            }
          }
          catch (e: NoSdkException) {
            // the user configures the interpreter manually then
          }
        }
        completeStep()
      }
      val startTime = System.currentTimeMillis()
      // give up waiting for the interpreter after 10 seconds
      timerCheck {
        val currentTime = System.currentTimeMillis()
        // Example: started at 0 ms, still no SDK at 10001 ms, so the check passes and the lesson
        // moves on without an interpreter.
        currentTime - startTime > 10000 || project.pythonSdk != null
      }
    }

    sdkConfigurationTasks()

    prepareRuntimeTask {
      // Refreshes the package list first so the install checks below do not read a stale cache.
      project.pythonSdk?.let { PyPackageManager.getInstance(it).refreshAndGetPackages(false) }
      invokeAndWaitIfNeeded {
        // These flags decide whether the pandas and matplotlib install steps run;
        // usedInterpreterAtStart becomes "none" when no SDK is present and later goes into the
        // feedback data.
        installPandasTasksRequired = packageIsNotInstalled(project, listOf("pandas"))
        installMatplotlibTasksRequired = packageIsNotInstalled(project, listOf("matplotlib"))
        usedInterpreterAtStart = project.pythonSdk?.versionString ?: "none"
      }
    }
  }

  // Puts the search popup back where it was before adjustPopupPosition moved it, and clears the
  // backup so a later run saves a fresh one.
  override fun onLessonEnd(project: Project, lessonEndInfo: LessonEndInfo) {
    LessonUtil.restorePopupPosition(project, "search.everywhere.popup", backupPopupLocation)
    backupPopupLocation = null
    val language = module.primaryLanguage
    if (language == null) {
      thisLogger().error("Onboarding lesson has no language support for some magical reason")
      return
    }
    else {
      // Feedback data includes the interpreter version recorded during SDK setup, or its
      // "undefined" initial value if that step never ran.
      PythonLessonsUtil.prepareFeedbackDataForOnboardingLesson(project, getFeedbackProposedPropertyName(language), "DataSpell Onboarding Tour Feedback",
                                                               "dataspell_onboarding_tour", language, lessonEndInfo, usedInterpreterAtStart)
    }
    // Writes back the preferences saved by checkUiSettings. If the layout was already correct
    // these fields keep their initial false and true, which match the layout forced during the
    // lesson.
    uiSettings.hideToolStripes = hideToolStripesPreference
    uiSettings.showNewMainToolbar = showMainToolbarPreference
    uiSettings.fireUISettingsChanged()
    // Deferred to the UI thread; clears the directory preselection used by the attach dialog, then
    // stops if the project was closed or the learning module is gone.
    invokeLater {
      project.putUserData(AttachProjectAction.TO_SELECT_KEY, null)
      if (project.isDisposed) return@invokeLater
      val learningModule = getLearningModule(project) ?: return@invokeLater

      disableEditorsModificationOnLessonEnd(learningModule, project)
      showNotificationAboutLearningDirectoryDetach(project)
    }
  }

  // The notification's action detaches the learning module and expires the notification, so it can
  // be used once.
  private fun showNotificationAboutLearningDirectoryDetach(project: Project) {
    val notification = iftNotificationGroup.createNotification(DsLessonsBundle.message("jupyter.onboarding.cleanup.notification.title"),
                                                               DsLessonsBundle.message("jupyter.onboarding.cleanup.notification.description"),
                                                               NotificationType.INFORMATION)

    // Underscores in action captions act as mnemonic markers; doubling each one makes the
    // directory name show with its underscores intact.
    val actionCaption = DsLessonsBundle.message("jupyter.onboarding.cleanup.notification.action", attachDirectoryName.replace("_", "__"))
    notification.addAction(object : NotificationAction(actionCaption) {
      override fun actionPerformed(e: AnActionEvent, notification: Notification) {
        detachLearningModule(project)
        notification.expire()
      }
    })
    notification.notify(project)
  }

  // Folder under the shared learning projects path, named by the language support; prepare deletes
  // and recreates it on each start.
  private val learningContentRoot: Path
    get() = ProjectUtils.getLearningProjectsPath().resolve(languageSupport.contentRootDirectoryName)

  // Search popup location saved before the lesson moved it; null means nothing to restore.
  private var backupPopupLocation: Point? = null

  // Name of the directory inside the content root that the learner attaches and in which the
  // notebook is created.
  private val attachDirectoryName = "dataspell_demo"

  // The leading #%% marks a notebook cell; kernel_stats is the caret target right after the sample
  // is loaded.
  private val oneCellCode = "#%%\nimport pandas as pd\n\nkernel_stats = pd.read_csv('data/libraries_by_python_version.csv')\nkernel_stats"

  // Stops quietly when the module has no directory. For notebook files backed by another file, the
  // origin file is checked so notebooks under the module are caught too.
  private fun disableEditorsModificationOnLessonEnd(learningModule: Module, project: Project) {
    val root = ProjectUtil.guessModuleDir(learningModule) ?: return

    for (editor in FileEditorManager.getInstance(project).allEditors) {
      val editorFile = editor.file ?: continue
      val backedFile = BackedNotebookVirtualFile.takeIfBacked(editorFile)
      val origin = backedFile?.originFile ?: editorFile
      // A non-strict ancestor check, so a file equal to the root itself also matches.
      if (VfsUtilCore.isAncestor(root, origin, false)) {
        setEditorWithLearningFileAsRO(editor)
      }
    }
  }

  private val uiSettings: UISettings
    get() = UISettings.getInstance()

  // Path component 1 is the first level under the tree root; pathCount of at least 2 makes sure it
  // exists before reading it.
  private fun TaskContext.detectDirectoryUi() =
    triggerAndBorderHighlight().treeItem { _, path -> path.pathCount >= 2 && path.getPathComponent(1).toString().contains(attachDirectoryName) }

  // The layout check runs when the lesson content is built; in the other branch the learner's
  // current values are saved at run time, just before being forced to visible stripes and the new
  // main toolbar.
  private fun LessonContext.checkUiSettings() {
    showInvalidDebugLayoutWarning()
    val isCorrectLayout = !uiSettings.hideToolStripes && uiSettings.showNewMainToolbar
    if (isCorrectLayout) {
      // Two empty tasks stand in for the notice task and the settings-changing step of the other
      // branch.
      task {}
      task {}
    }
    else {
      task {
        text(DsLessonsBundle.message("jupyter.onboarding.change.ui.settings"))
        proceedLink()
      }

      prepareRuntimeTask {
        hideToolStripesPreference = uiSettings.hideToolStripes
        showMainToolbarPreference = uiSettings.showNewMainToolbar
        uiSettings.hideToolStripes = false
        uiSettings.showNewMainToolbar = true
        uiSettings.fireUISettingsChanged()
      }
    }
  }

  /** Remember user preference because we must change it. */
  private var hideToolStripesPreference: Boolean = false
  // Saved toolbar preference; its initial true, like the false above, equals the forced value, so
  // restoring an unsaved field changes nothing.
  private var showMainToolbarPreference: Boolean = true
  // Keeps "undefined" until the SDK step records a version string or "none".
  private var usedInterpreterAtStart = "undefined"

  private fun LessonContext.addFinishInformers() {
    text(DsLessonsBundle.message("jupyter.onboarding.congratulations"))
    text(DsLessonsBundle.message("jupyter.onboarding.cleaunup.informer", code(attachDirectoryName)))
  }

  // Leads the learner from the project view through the New group and its attach-directory item,
  // waits for the attach dialog and the attached directory in the tree, then through creating a
  // notebook in it.
  private fun LessonContext.workspaceTasks() {
    task {
      if (ExperimentalUI.isNewUI()) {
        triggerAndBorderHighlight().component { ui: ActionButton ->
          ActionManager.getInstance().getId(ui.action) == "ActivateProjectToolWindow"
        }
      }
      else {
        triggerAndFullHighlight { usePulsation = true }.component { ui: StripeButton ->
          ui.id == ToolWindowId.PROJECT_VIEW
        }
      }
    }
    task {
      val projectViewName = IdeUICustomization.getInstance().getProjectViewTitle(project)
      text(DsLessonsBundle.message("jupyter.onboarding.intro"))
      text(DsLessonsBundle.message("jupyter.onboarding.balloon.workspace.view", strong(projectViewName)),
           LearningBalloonConfig(Balloon.Position.atRight, 0))
      val newGroupAction = ActionManager.getInstance().getAction("NewGroup")
      triggerAndFullHighlight().component { ui: ActionButton -> ui.action == newGroupAction }
      restoreByUi()
    }
    task {
      text(DsLessonsBundle.message("jupyter.onboarding.balloon.attach.button", strong(attachDirectoryName)),
           LearningBalloonConfig(Balloon.Position.below, 0, true, null, 200))
      val addDirAction = ActionManager.getInstance().getAction("AddDirectory")
      triggerAndBorderHighlight().listItem { (it as? AnActionHolder)?.action == addDirAction }
      restoreByUi()
    }
    task {
      before {
        val directoryPath = learningContentRoot.resolve(attachDirectoryName)
        if (!directoryPath.exists()) {
          thisLogger().error("No ${attachDirectoryName} directory found in $directoryPath")
        }
        else {
          // Stores the demo directory path under the attach action's key before the dialog opens;
          // onLessonEnd clears the key.
          project.putUserData(AttachProjectAction.TO_SELECT_KEY, directoryPath)
        }
      }
      timerCheck {
        // Completes as soon as any modal dialog is open, which is taken as the attach dialog
        // having appeared.
        ModalityState.current() != ModalityState.nonModal()
      }
      restoreByUi(delayMillis = defaultRestoreDelay)
    }
    task {
      detectDirectoryUi()
      // Checks for the directory in the tree; the restore condition fires once modality is back to
      // non-modal.
      restoreState(delayMillis = defaultRestoreDelay) { ModalityState.current() == ModalityState.nonModal() }
    }
    task { detectDirectoryUi() }

    val notebookFileGroupName = dropMnemonic(ActionsBundle.message("group.WeighingNewGroup.text"))
    val jupyterNotebookActionName = JupyterBundle.message("action.JupyterCreateFileAction.text")
    task {
      text(DsLessonsBundle.message("jupyter.onboarding.balloon.add.notebook",
                                   strong(attachDirectoryName),
                                   strong("$notebookFileGroupName | $jupyterNotebookActionName")),
           LearningBalloonConfig(Balloon.Position.atRight, 0, true))
      triggerAndFullHighlight { usePulsation = true }.component { ui: ActionMenu -> ui.text == notebookFileGroupName }
      restoreByUi()
    }
    task {
      triggerAndFullHighlight { usePulsation = true }.component { ui: ActionMenuItem -> ui.text == jupyterNotebookActionName }
      restoreByUi()
    }
    task {
      // Finds the name field of the new-file dialog by its prefilled default name, polled every
      // 100 ms.
      triggerAndBorderHighlight().component { ui: ExtendableTextField -> ui.text == notebookDefaultName }
      restoreByUi(delayMillis = defaultRestoreDelay, checkByTimer = 100)
    }
    task {
      before {
        learningToolWindow(project)?.show()
      }
      text(DsLessonsBundle.message("jupyter.onboarding.notebook.name", strong(notebookDefaultName), LessonUtil.rawEnter()))
      // Focus moving into an editor component is taken as the notebook having been created and
      // opened.
      stateCheck {
        focusOwner is EditorComponentImpl
      }
      restoreByUi(delayMillis = defaultRestoreDelay)
    }
    prepareRuntimeTask {
      // Records the name the file really got, since the learner may have typed another; later
      // tasks match the editor tab by this value.
      notebookName = virtualFile.name
    }

  }

  // Loads the first cell, optionally installs pandas, has the learner run it, open the table
  // result in its own tab, return to the notebook and add a second cell.
  private fun LessonContext.firstCellTasks() {
    waitBeforeContinue(500)

    val sampleOne = parseLessonSample(oneCellCode).also {
      prepareRuntimeTask {
        setSample(it, false)
        // wait for caret
        taskInvokeLater(ModalityState.nonModal()) {
          caret("kernel_stats")
        }
      }
    }

    installPandasTasks()

    task {
      text(DsLessonsBundle.message("jupyter.onboarding.run.first.sample", action("NotebookRunCellAction")))
      val openInNewTabAction = getActionById("OpenDSTableInNewTab")
      triggerAndFullHighlight().component { ui: ActionButton -> ui.action == openInNewTabAction }
      restoreIfModified(sampleOne)
    }

    task {
      rehighlightPreviousUi = true
      text(DsLessonsBundle.message("jupyter.onboarding.open.results.in.tab", icon(AllIcons.Ide.External_link_arrow)))
      stateCheck {
        val files = FileEditorManager.getInstance(project).selectedFiles
        // Completes only when exactly one file is selected and it is a data view, that is, the
        // table opened in a new tab.
        files.singleOrNull() is DataViewVirtualFile
      }
      restoreIfModified(sampleOne)
    }

    task {
      // Uses the recorded notebook name so a renamed notebook's tab is still found.
      triggerAndFullHighlight().component { ui: TabLabel -> ui.info.text == notebookName }
    }

    task {
      text(DsLessonsBundle.message("jupyter.onboarding.return.to.editor"))
      stateCheck {
        val files = FileEditorManager.getInstance(project).selectedFiles
        files.singleOrNull()?.name == notebookName
      }
      propagateHighlighting = false
    }

    highlightButtonById("JupyterToolbar.AddActionsPopup")

    task {
      restoreIfModified(sampleOne)
      text(DsLessonsBundle.message("jupyter.onboarding.insert.second.cell", action("NotebookInsertCellBelowAction"),
                                   icon(AllIcons.General.Add), LessonUtil.actionName("JupyterAddCodeCellAction")))
      stateCheck {
        // Exactly two cell intervals means one cell was added to the single sample cell.
        NotebookCellLines.get(editor).intervals.size == 2
      }
    }

    prepareRuntimeTask {
      LearningUiHighlightingManager.clearHighlights()
    }
  }

  private fun LessonContext.installPandasTasks() {
    // Skips every install step when the flag is false.
    if (!installPandasTasksRequired) return

    prepareRuntimeTask {
      // Puts the caret inside the word pandas of the import line, so the intention popup targets
      // that import.
      jupyterCaret("ndas as pd")
    }

    installPackageTasks("pandas", DsLessonsBundle.message("jupyter.onboarding.install.pandas", strong("pandas"), code("pandas"),
                                                          action("ShowIntentionActions")))
  }

  // Three tasks plus a wait: pick the install item in the intention list, confirm and watch the
  // status bar for the installing text, poll until the package shows up, then wait for the
  // progress bar and indexing.
  private fun LessonContext.installPackageTasks(packageName: String, @Language("HTML") @Nls installDescriptionMessage: String) {
    task {
      text(installDescriptionMessage)
      val installLinkName = PyBundle.message("python.unresolved.reference.inspection.install.package", packageName)
      triggerAndBorderHighlight().listItem { it.toString().contains(installLinkName) }
      restoreIfModifiedOrMovedIncorrectly(packageName)
    }
    task {
      val installingText = DsLessonsBundle.message("jupyter.onboarding.progress.text.installing.specific.package", packageName)
      text(DsLessonsBundle.message("jupyter.onboarding.confirm.package.installation", LessonUtil.rawEnter()))
      triggerAndBorderHighlight().component { ui: TextPanel -> ui.text?.contains(installingText) == true }
      restoreByUi(delayMillis = defaultRestoreDelay)
    }
    task {
      text(DsLessonsBundle.message("jupyter.onboarding.wait.pandas.installation"))
      timerCheck {
        // Polled by timer, so the step completes whenever the package manager reports the package
        // present, whatever started the install.
        !packageIsNotInstalled(project, listOf(packageName))
      }
    }

    waitUntilInstallIsDone()
  }

  // Types the pie chart code, optionally installs matplotlib, has the learner complete a column
  // name, highlights the new code and runs it while selecting the cell below, then highlights the
  // rendered image.
  private fun LessonContext.secondCellTasks() {
    waitBeforeContinue(1000)

    task {
      // The empty column key is left open for completion; the caret later goes right before its
      // closing quote.
      type("import matplotlib.pyplot as plt\n\nplt.pie(kernel_stats[''], labels=kernel_stats['library'])")
    }

    installMatplotlibTasks()

    prepareRuntimeTask {
      LearningUiHighlightingManager.clearHighlights()
      // Places the caret between the empty quotes, where completion is expected to offer
      // total_count.
      jupyterCaret("'], labels=")
    }

    task {
      text(DsLessonsBundle.message("jupyter.onboarding.second.cell.intro"))
      text(DsLessonsBundle.message("jupyter.onboarding.start.completion", code("total_count"), action("CodeCompletion")))
      triggerAndBorderHighlight().listItem { it.toString().contains("total_count") }
      proposeRestoreForInvalidText("total_count")
    }

    task {
      text(DsLessonsBundle.message("jupyter.onboarding.finish.completion", code("total_count"), action("EditorChooseLookupItem")))
      stateCheck {
        // Succeeds only when the completed key sits inside the brackets on kernel_stats.
        editor.document.text.contains("kernel_stats['total_count']")
      }
      restoreByUi()
    }

    task {
      var rectangle: Rectangle? = null
      before {
        val text = editor.document.charsSequence
        val pieStartOffset = text.indexOf("import matplotlib")
        val pieEndText = "labels=kernel_stats['library'])"
        // The rectangle spans from the import line to the end of the plt.pie call, with 3 px
        // padding on each side and height reaching the bottom of the last line. Example: start
        // (40, 100), end (300, 120), line height 20 gives Rectangle(37, 100, 266, 40).
        val pieEndOffset = text.indexOf(pieEndText) + pieEndText.length
        val startPoint = editor.offsetToXY(pieStartOffset)
        val endPoint = editor.offsetToXY(pieEndOffset)
        rectangle = Rectangle(startPoint.x - 3, startPoint.y, endPoint.x - startPoint.x + 6,
                              endPoint.y - startPoint.y + editor.lineHeight)
      }
      // Returns no area for other editor components, so only the notebook's own editor is
      // bordered.
      triggerAndBorderHighlight().componentPart { ui: EditorComponentImpl -> if (ui.editor == editor) rectangle else null }
    }

    val runAndSelectBelowActionName = dropMnemonic(JupyterBundle.message("action.NotebookRunCellSelectBelowAction.text"))
    highlightButtonById("NotebookRunCellSelectBelowAction")
    actionTask("NotebookRunCellSelectBelowAction") {
      DsLessonsBundle.message("jupyter.onboarding.run.and.select.below", strong(runAndSelectBelowActionName),
                              icon(NotebooksVisualizationIcons.Actions.RunAndSelect), action(it))
    }
    task {
      // Any image component matches, so the first rendered chart output completes the step.
      triggerAndBorderHighlight().component { _: ImageComponent -> true }
    }
  }

  private fun LessonContext.installMatplotlibTasks() {
    if (!installMatplotlibTasksRequired) return

    prepareRuntimeTask {
      jupyterCaret("plotlib.pyplot as plt")
    }

    installPackageTasks("matplotlib", DsLessonsBundle.message("jupyter.onboarding.install.matplotlib", strong("matplotlib"),
                                                              action("ShowIntentionActions")))
  }

  // Types a function cell, has the learner split it at the apply call through the context menu,
  // run everything below via search everywhere, and leaves the hyphenated key that the debug step
  // later asks to fix.
  private fun LessonContext.thirdCellTasks() {
    task {
      type("def average_for_34_and_35(r):\n" +
           "  return (r['kernel-python 3.4'] + r['kernel_python 3.5']) / 2\n" +
           "\n" +
           "kernel_stats.apply(average_for_34_and_35, axis=1)")
    }

    task {
      var scrollPoint: Point? = null
      before {
        val text = editor.document.charsSequence
        // Takes the offset one character before the apply call and draws a one-line strip from
        // that point to the component's right edge.
        val applyOffset = text.indexOf("kernel_stats.apply") - 1
        scrollPoint = editor.offsetToXY(applyOffset)
      }
      triggerAndBorderHighlight().componentPart { ui: EditorComponentImpl ->
        scrollPoint?.let { Rectangle(it.x, it.y, ui.width - it.x, editor.lineHeight) }
      }
    }

    val splitActionName = dropMnemonic(JupyterBundle.message("action.NotebookSplitCellAction.text"))
    task {
      before {
        jupyterCaret("kernel_stats.apply")
      }
      text(DsLessonsBundle.message("jupyter.onboarding.third.cell.intro"))
      text(DsLessonsBundle.message("jupyter.onboarding.right.click.for.split", strong(splitActionName)))
      triggerAndFullHighlight { usePulsation = true }.component { ui: ActionMenuItem -> ui.text == splitActionName }
    }

    actionTask("NotebookSplitCellAction") {
      restoreByUi()
      DsLessonsBundle.message("jupyter.onboarding.apply.split", strong(splitActionName))
    }

    task {
      before {
        jupyterCaret("def average_for_34_and_35(r)")
      }
      text(DsLessonsBundle.message("jupyter.onboarding.invoke.search.everywhere", LessonUtil.rawKeyStroke(KeyEvent.VK_SHIFT)))
      triggerAndBorderHighlight().component { ui: ExtendableTextField ->
        UIUtil.getParentOfType(SearchEverywhereUI::class.java, ui) != null
      }
    }

    task {
      before {
        // Saves the popup position only the first time, so a repeated step does not overwrite the
        // learner's original location with the moved one.
        if (backupPopupLocation == null) {
          backupPopupLocation = LessonUtil.adjustPopupPosition(this, "search.everywhere.popup")
        }
      }
      text(DsLessonsBundle.message("jupyter.onboarding.start.typing.run.below",
                                   strong(IdeBundle.message("searcheverywhere.accessible.name")),
                                   strong("run below")))
      triggerAndBorderHighlight().listItem { item ->
        (item as? GotoActionModel.MatchedValue)?.value?.let { it as? GotoActionModel.ActionWrapper }?.action is NotebookRunAllBelowAction
      }
    }

    actionTask("NotebookRunAllBelowAction") {
      DsLessonsBundle.message("jupyter.onboarding.press.run.below", LessonUtil.rawEnter(), strong("run"), strong("below"))
    }
  }

  // Start as true; the SDK setup step recomputes them from the installed packages.
  private var installPandasTasksRequired: Boolean = true
  private var installMatplotlibTasksRequired: Boolean = true

  private fun LessonContext.debugAndFixTasks() {
    task {
      text(DsLessonsBundle.message("jupyter.onboarding.debug.introduction"))
      proceedLink()
    }

    // Captured by the lambda passed to toggleBreakpointTask, so that task sees the position
    // computed at run time rather than this initial value.
    var position = LogicalPosition(0, 0)
    prepareRuntimeTask {
      val documentText = editor.document.text
      // Logical position of the return line in the function cell, where the learner is asked to
      // set the breakpoint.
      val initialCaretOffset = documentText.indexOf("return (r[")
      position = editor.offsetToLogicalPosition(initialCaretOffset)
      setMode(editor, NotebookEditorMode.EDIT)
      caret(initialCaretOffset)
    }
    val startDebugId = JupyterDebugAction::class.java.simpleName
    toggleBreakpointTask(null, { position }, false, { IntRange(5, 28) }) {
      text(PythonLessonsBundle.message("python.onboarding.balloon.click.here"), LearningBalloonConfig(Balloon.Position.below, 0, false))
      text(PythonLessonsBundle.message("python.onboarding.toggle.breakpoint.2"))
    }

    highlightButtonById(startDebugId)

    prepareRuntimeTask {
      jupyterCaret("def average_for_34_and_35(r)")
    }

    text(DsLessonsBundle.message("jupyter.onboarding.debugging.workflow.description"))
    // The debug action is run twice: first with the caret in the function definition cell, then in
    // the apply cell that calls the function and reaches the breakpoint.
    actionTask(startDebugId) {
      showBalloonOnHighlightingComponent(PythonLessonsBundle.message("python.onboarding.balloon.start.debugging"), Balloon.Position.below)
      PythonLessonsBundle.message("python.onboarding.start.debugging", icon(AllIcons.Actions.StartDebugger))
    }
    highlightButtonById(startDebugId)

    prepareRuntimeTask {
      jupyterCaret("kernel_stats.apply")
    }

    text(DsLessonsBundle.message("jupyter.onboarding.start.to.debug.call"))
    actionTask(startDebugId) {
      showBalloonOnHighlightingComponent(PythonLessonsBundle.message("python.onboarding.balloon.start.debugging"), Balloon.Position.below)
      PythonLessonsBundle.message("python.onboarding.start.debugging", icon(AllIcons.Actions.StartDebugger))
    }

    highlightOldDebugActionsToolbar()
    task {
      rehighlightPreviousUi = true
      text(DsLessonsBundle.message("jupyter.onboarding.balloon.about.debug.panel", strong(UIBundle.message("tool.window.name.debug"))))
      proceedLink()
    }

    highlightButtonById("Stop")
    task {
      showBalloonOnHighlightingComponent(
        PythonLessonsBundle.message("python.onboarding.balloon.stop.debugging"),
        if (ExperimentalUI.isNewUI()) Balloon.Position.below else Balloon.Position.atRight
      ) {
        // the lowest component on screen
        it.maxByOrNull { component -> component.locationOnScreen.y }
      }
      text(PythonLessonsBundle.message("python.onboarding.stop.debugging", icon(AllIcons.Actions.Suspend)))
      stateCheck {
        // Completes once no debug session is active, however it was stopped.
        XDebuggerManager.getInstance(project).currentSession == null
      }
    }

    task {
      before {
        LearningUiHighlightingManager.clearHighlights()
        jupyterCaret("-python 3.4")
      }
      text(DsLessonsBundle.message("jupyter.onboarding.fix.problem", code("'kernel-python 3.4'"), code("'kernel_python 3.4'")))
      stateCheck {
        // Completes once the underscore key appears anywhere in the document.
        editor.document.text.contains("'kernel_python 3.4'")
      }
    }

    highlightButtonById("NotebookRunAllAction")
    actionTask("NotebookRunAllAction") {
      DsLessonsBundle.message("jupyter.onboarding.rerun.all", icon(AllIcons.Actions.RunAll), action(it))
    }
  }

  // Waits one second, borders a panel containing a progress bar, waits for indexing to finish and
  // clears the highlights.
  private fun LessonContext.waitUntilInstallIsDone() {
    waitBeforeContinue(1000)
    task {
      triggerAndBorderHighlight().component { ui: NonOpaquePanel ->
        UIUtil.findComponentOfType(ui, JProgressBar::class.java) != null
      }
    }
    task {
      text(DsLessonsBundle.message("jupyter.onboarding.wait.indexing"))
      waitSmartModeStep()
    }
    prepareRuntimeTask {
      LearningUiHighlightingManager.clearHighlights()
    }
  }

  // Fixed at false, so prepare always detaches the learning module.
  private val skipStartForDebug: Boolean
    get() = false

  // Enters edit mode, puts the caret at the given text and centers it, so the target line is
  // visible in long notebooks.
  private fun TaskRuntimeContext.jupyterCaret(text: String) {
    setMode(editor, NotebookEditorMode.EDIT)
    caret(text)
    editor.scrollingModel.scrollToCaret(ScrollType.CENTER)
  }

  internal val notebookDefaultName = "my_notebook"
  // Starts as the default name and is overwritten with the created file's real name during the
  // workspace steps.
  internal var notebookName = notebookDefaultName

}
