// Stand-in for the host platform: generated rd models of actions.
package com.jetbrains.rd.ide.model

class PresentationModel(val text: String?, val enabled: Boolean, val visible: Boolean)
class ActionConstraintModel(val anchor: String, val relativeToActionId: String?)
open class ActionModel(val id: String)
class ActionIdAndPresentationModel(val id: String, val model: PresentationModel)
class GroupIdAndChildrenModel(val id: String, val children: List<ActionModel>, val constraints: List<ActionConstraintModel?>)
