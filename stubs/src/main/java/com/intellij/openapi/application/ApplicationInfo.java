// Stand-in for the host platform: application information, from the shadow instance.
package com.intellij.openapi.application;

import com.intellij.openapi.util.BuildNumber;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance();
  }

  public abstract BuildNumber getBuild();

  public abstract String getVersionName();

  public abstract String getFullApplicationName();
}
