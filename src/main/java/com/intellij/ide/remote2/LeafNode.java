package com.intellij.ide.remote2;

/** Project type of the obfuscated code, written from its callers (AppBuildInfo): only what they use; the rest of its work runs through the obfuscator's tables. */
public class LeafNode {
  final String appName;
  final String appEdition;
  final String fullVersion;
  final int buildNumber;
  final String majorVersion;
  final String minorVersion;
  final String patchVersion;

  public LeafNode(String appName, long appId, String appEdition, long resolveNonces, String fullVersion, int buildNumber, String majorVersion, String minorVersion, String patchVersion) {
    this.appName = appName;
    this.appEdition = appEdition;
    this.fullVersion = fullVersion;
    this.buildNumber = buildNumber;
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.patchVersion = patchVersion;
  }
}
