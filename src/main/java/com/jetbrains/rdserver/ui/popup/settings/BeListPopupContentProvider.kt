package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

// The list, table or tree a popup shows, with what happens when the client picks items.
class BeListPopupContentProvider<T> private constructor(val component: JComponent) {
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemChosenCallback: Consumer<in T>? = null
    private set
  var itemsChosenCallback: Consumer<in MutableSet<out T>>? = null
    private set
  var itemChosenRunnable: Runnable? = null
    private set
  var itemSelectedCallback: Consumer<in T>? = null
    private set
  var namerForFiltering: Function<*, String>? = null
  var isAutoSelectIfEmpty: Boolean = false
  var filterAlwaysVisible: Boolean = false
    private set
  var shouldScrollToPreselectedValue: Boolean = true
    private set
  var font: Font? = null
    private set
  var closeOnEnter: Boolean = true
    private set
  var autoselectOnMove: Boolean = true
    private set

  fun modifySettings(settings: BePopupSettings) {
    settings.content = component
  }

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in MutableSet<out T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setShouldScrollToPreselectedValue(state: Boolean) { shouldScrollToPreselectedValue = state }
  fun setFont(font: Font?) { this.font = font }
  fun setCloseOnEnter(state: Boolean) { closeOnEnter = state }
  fun setAutoselectOnMove(state: Boolean) { autoselectOnMove = state }

  // The client picked one item: the item callback gets it, then the plain callback runs.
  fun itemChosen(item: T) {
    itemChosenCallback?.consume(item)
    itemsChosenCallback?.consume(mutableSetOf(item))
    itemChosenRunnable?.run()
  }
}
