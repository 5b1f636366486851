// Stand-in for the host platform: the rd model of an editor's text control.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class TextControlModel {
  val crumbsSession: IProperty<CrumbSession?> = Property(null)
}
