/*
 * Attaches a nullable breadcrumb lifetime to each editor through its user data, and defines a
 * crumb type that carries its project.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.platform.util.userData
import com.jetbrains.rd.util.lifetime.Lifetime

internal var Editor.crumbLifetime: Lifetime? by userData()

internal class ThinClientBreadcrumbsCollector {
  class RdCrumb(val project: com.intellij.openapi.project.Project)
}
