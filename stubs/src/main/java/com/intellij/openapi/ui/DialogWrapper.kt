// Stand-in for the host platform: a modal dialog; it shows nothing and answers Cancel when headless.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.awt.AWTEvent
import java.awt.Container
import java.awt.Dimension
import java.awt.GraphicsEnvironment
import java.awt.Window
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.AbstractAction
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JOptionPane
import javax.swing.JPanel
import javax.swing.JRootPane
import javax.swing.border.Border

abstract class DialogWrapper(val project: Project?, canBeParent: Boolean = true, val ideModalityType: IdeModalityType = IdeModalityType.IDE) {
  constructor(canBeParent: Boolean) : this(null, canBeParent)
  constructor(project: Project?, canBeParent: Boolean) : this(project, canBeParent, IdeModalityType.IDE)

  enum class IdeModalityType { IDE, PROJECT, MODELESS }

  var title: String = ""
  var isResizable: Boolean = true
  var isModal: Boolean = true
  var contentPanel: JComponent? = null
    private set
  var isOK: Boolean = false
    private set

  /** The exit code given by close(), OK or Cancel; Cancel until the dialog is closed. */
  var exitCode: Int = CANCEL_EXIT_CODE
    private set

  private val disposable: Disposable = Disposer.newDisposable("DialogWrapper")
  private val rootPane = JRootPane()
  private var okText = "OK"
  private var autoAdjustable = true
  private val buttons = HashMap<Action, JButton>()
  private var size = Dimension(0, 0)

  private val okAction: Action = object : AbstractAction("OK") {
    override fun actionPerformed(e: ActionEvent?) = doOKAction()
  }
  private val cancelAction: Action = object : AbstractAction("Cancel") {
    override fun actionPerformed(e: ActionEvent?) = doCancelAction()
  }

  protected open fun init() {
    contentPanel = createCenterPanel()
    createDefaultActions()
    contentPanel?.let { rootPane.contentPane.add(it) }
    createSouthPanel()?.let { rootPane.contentPane.add(it) }
  }

  protected abstract fun createCenterPanel(): JComponent?

  protected open fun createSouthPanel(): JComponent? = JPanel().apply {
    add(getButton(okAction))
    add(getButton(cancelAction))
  }

  protected open fun createSouthPanel(leftSideButtons: List<JButton>, rightSideButtons: List<JButton>, addHelpToLeftSide: Boolean): JPanel =
    JPanel(java.awt.BorderLayout()).apply {
      add(JPanel().apply { leftSideButtons.forEach { add(it) } }, java.awt.BorderLayout.WEST)
      add(JPanel().apply { rightSideButtons.forEach { add(it) } }, java.awt.BorderLayout.EAST)
    }

  protected open fun createSouthAdditionalPanel(): JPanel? = null

  protected open fun createDefaultActions() {}

  protected open fun createCancelAction(): ActionListener? = ActionListener { doCancelAction() }

  protected open fun createContentPaneBorder(): Border? = createDefaultBorder()

  open fun getPreferredFocusedComponent(): JComponent? = null

  protected open fun doOKAction() {
    isOK = true
    close(OK_EXIT_CODE)
  }

  open fun doCancelAction() {
    close(CANCEL_EXIT_CODE)
  }

  open fun doCancelAction(source: AWTEvent?) {
    doCancelAction()
  }

  fun close(exitCode: Int) {
    this.exitCode = exitCode
    Disposer.dispose(disposable)
  }

  fun setOKButtonText(text: String) {
    okText = text
    okAction.putValue(Action.NAME, text)
  }

  fun getOKAction(): Action = okAction

  fun getCancelAction(): Action = cancelAction

  fun getButton(action: Action): JButton = buttons.getOrPut(action) { JButton(action) }

  fun getDisposable(): Disposable = disposable

  private var window: javax.swing.JDialog? = null

  /** The dialog's window; made on first use, none when headless. */
  fun getWindow(): Window? {
    if (GraphicsEnvironment.isHeadless()) return null
    return window ?: javax.swing.JDialog().also { window = it }
  }

  fun getRootPane(): JRootPane = rootPane

  fun getContentPane(): Container = rootPane.contentPane

  fun createDefaultBorder(): Border = BorderFactory.createEmptyBorder(12, 12, 12, 12)

  fun setAutoAdjustable(value: Boolean) {
    autoAdjustable = value
  }

  fun getSize(): Dimension = Dimension(size)

  fun setSize(width: Int, height: Int) {
    size = Dimension(width, height)
  }

  fun getPreferredSize(): Dimension = rootPane.preferredSize

  fun pack() {
    size = getPreferredSize()
  }

  /** Shows the dialog; headless it is only recorded and stays cancelled. */
  open fun show() {
    shown += this
    if (GraphicsEnvironment.isHeadless()) return
    if (JOptionPane.showConfirmDialog(null, contentPanel, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) doOKAction()
    else doCancelAction()
  }

  fun showAndGet(): Boolean {
    show()
    return isOK
  }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1

    /** The dialogs asked to be shown. */
    @JvmStatic
    val shown: MutableList<DialogWrapper> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
