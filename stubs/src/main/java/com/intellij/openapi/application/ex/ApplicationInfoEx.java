// Stand-in for the host platform: extended application information (build dates, subscription form).
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;
import java.util.Calendar;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  private static final Calendar BUILD_DATE = new Calendar.Builder().setDate(2025, Calendar.DECEMBER, 1).build();

  public Calendar getBuildTime() {
    return (Calendar) BUILD_DATE.clone();
  }

  public Calendar getMajorReleaseBuildDate() {
    return (Calendar) BUILD_DATE.clone();
  }

  public String getSubscriptionFormId() {
    return null;
  }

  public boolean areSubscriptionTipsAvailable() {
    return false;
  }
}
