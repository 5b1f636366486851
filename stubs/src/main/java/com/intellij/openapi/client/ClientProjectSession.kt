// Stand-in for the host platform: a client's session in a project.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

open class ClientProjectSession(val project: Project)
