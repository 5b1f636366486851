// Stand-in for the host platform: an application-level client session.
package com.intellij.openapi.client

open class ClientAppSession(val name: String = "session")
