// Stand-in for the host platform: descriptor of a build with tool window flags.
package com.intellij.build;

public class DefaultBuildDescriptor implements BuildDescriptor {
  private final Object id;
  private final String title;
  private final String workingDir;
  private final long startTime;

  public DefaultBuildDescriptor(Object id, String title, String workingDir, long startTime) {
    this.id = id;
    this.title = title;
    this.workingDir = workingDir;
    this.startTime = startTime;
  }

  @Override public Object getId() { return id; }
  @Override public String getTitle() { return title; }
  @Override public String getWorkingDir() { return workingDir; }
  @Override public long getStartTime() { return startTime; }
  public boolean isActivateToolWindowWhenAdded() { return false; }
  public boolean isActivateToolWindowWhenFailed() { return true; }
  public boolean isAutoFocusContent() { return false; }
}
