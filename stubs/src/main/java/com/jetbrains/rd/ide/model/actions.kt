// Stand-in for the host platform: rd models of action registrations sent by the backend.
package com.jetbrains.rd.ide.model

abstract class ActionRegistrationModel(val id: String)

open class ActionBaseModel(id: String) : ActionRegistrationModel(id)

class ActionGroupModel(id: String) : ActionBaseModel(id)
