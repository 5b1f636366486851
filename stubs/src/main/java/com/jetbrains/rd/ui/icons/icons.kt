// Stand-in for the host platform: the local icon of an rd icon model (registered by id).
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

object IconModels {
  val byId: MutableMap<String, Icon> = java.util.concurrent.ConcurrentHashMap()
}

fun IconModel.fromModel(): Icon? = IconModels.byId[id]

/** An rd model of a local icon (by its description). */
fun Icon.toModel(): IconModel = IconModel(toString())
