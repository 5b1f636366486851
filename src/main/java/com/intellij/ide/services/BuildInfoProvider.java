package com.intellij.ide.services;

/** Project type of the obfuscated code, written from its callers (AppBuildInfo, RemoteAppService): only what they use; the rest of its work runs through the obfuscator's tables. */
public interface BuildInfoProvider {
  com.intellij.ide.remote2.LeafNode createBuildInfo(String appName, long appId, String appEdition, String fullVersion, int buildNumber, String majorVersion, String minorVersion, String patchVersion, long buildDateInMillis);
  java.util.Date getMajorReleaseBuildDate(long build);
  java.util.Date getBuildTime(long c);
  com.intellij.ide.services.Filter createValidator();
}
