package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its caller (LicenseServerPanel): the model that checks a typed licence-server address through the obfuscator's tables. */
public class LicenseServerModel {
}
