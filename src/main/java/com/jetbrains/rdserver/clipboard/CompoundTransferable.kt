package com.jetbrains.rdserver.clipboard

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException

/** Offers the flavors of both parts; each flavor is served by the first part that has it. */
class CompoundTransferable(private val first: Transferable, private val second: Transferable) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> =
    (first.transferDataFlavors.asList() + second.transferDataFlavors.asList()).distinct().toTypedArray()

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean =
    first.isDataFlavorSupported(flavor) || second.isDataFlavorSupported(flavor)

  override fun getTransferData(flavor: DataFlavor): Any = when {
    first.isDataFlavorSupported(flavor) -> first.getTransferData(flavor)
    second.isDataFlavorSupported(flavor) -> second.getTransferData(flavor)
    else -> throw UnsupportedFlavorException(flavor)
  }
}
