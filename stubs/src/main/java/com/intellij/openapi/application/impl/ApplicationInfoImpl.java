// Stand-in for the host platform: the application's version and build.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  @Override
  public BuildNumber getBuild() {
    return new BuildNumber("RD", 253, 1);
  }

  @Override
  public String getVersionName() {
    return "Remote Development Host";
  }

  @Override
  public String getFullApplicationName() {
    return "Remote Development Host 2025.3";
  }
}
