// Stand-in for the host platform: the generated rd model of the unattended host's control (one per protocol).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val checkLicense: RdCall<Unit, Boolean> = RdCall()
  val isPluginEnabled: RdCall<String, Boolean> = RdCall()
  val licensingFacadeJson: IProperty<String?> = Property(null)
}

private val models = java.util.WeakHashMap<IProtocol, CodeWithMeUnattendedHostControlModel>()

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = synchronized(models) { models.getOrPut(this) { CodeWithMeUnattendedHostControlModel() } }
