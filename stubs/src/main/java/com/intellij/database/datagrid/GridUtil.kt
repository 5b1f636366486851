// Stand-in for the host platform: grid helpers; an error balloon is kept among the shown ones (headless).
package com.intellij.database.datagrid

import com.intellij.database.connection.throwable.info.SimpleErrorInfo
import java.awt.Point
import javax.swing.JComponent

object GridUtil {
  @JvmStatic
  val shownErrors: MutableList<SimpleErrorInfo> = java.util.concurrent.CopyOnWriteArrayList()

  @JvmStatic
  fun showErrorBalloon(info: SimpleErrorInfo, component: JComponent?, point: Point) {
    shownErrors += info
  }
}
