// Stand-in for the host platform: a project (a folder opened in the IDE). Declared in Java, as the host
// does, so that Kotlin callers read its getters as properties (project.name, project.basePath, project.isDisposed).
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public interface Project extends ComponentManager {
  String getName();

  String getBasePath();

  String getLocationHash();

  boolean isOpen();

  boolean isDefault();

  @Override
  boolean isDisposed();
}
