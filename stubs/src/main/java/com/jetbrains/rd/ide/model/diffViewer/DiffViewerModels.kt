// Stand-in for the protocol model: the diff chain shown on a client and the caret state of its one- and two-sided viewers.
package com.jetbrains.rd.ide.model.diffViewer

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.string.IPrintable

abstract class DiffViewerModel

class OneSideState(val offset: Int) : IPrintable

class TwoSideState(val side: Int, val offset: Int) : IPrintable

class OneSideDiffViewerModel : DiffViewerModel() {
  val state: OptProperty<OneSideState> = OptProperty()
}

class TwoSideDiffViewerModel : DiffViewerModel() {
  val state: OptProperty<TwoSideState> = OptProperty()
}

class DiffChainModel {
  val index: OptProperty<Int> = OptProperty()
  val viewer: OptProperty<DiffViewerModel> = OptProperty()
}
