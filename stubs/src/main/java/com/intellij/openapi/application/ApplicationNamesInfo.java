// Stand-in for the host platform: the product names.
package com.intellij.openapi.application;

public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return "Remote Development Host";
  }

  public String getLowercaseProductName() {
    return "remote development host";
  }
}
