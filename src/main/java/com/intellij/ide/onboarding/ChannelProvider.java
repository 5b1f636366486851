package com.intellij.ide.onboarding;

/** The channel a dialog of the onboarding flow belongs to; its constants are read through the obfuscator's tables. */
public enum ChannelProvider {
  PRIMARY, SECONDARY, TERTIARY
}
