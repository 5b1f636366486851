package com.intellij.ide.services;

public interface BuildInfoProvider {
  com.intellij.ide.remote2.LeafNode createBuildInfo(String appName, long appId, String appEdition, String fullVersion, int buildNumber, String majorVersion, String minorVersion, String patchVersion, long buildDateInMillis);
  java.util.Date getMajorReleaseBuildDate(long build);
  java.util.Date getBuildTime(long c);
  com.intellij.ide.services.Filter createValidator();
}
