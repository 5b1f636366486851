package com.intellij.ide.onboarding;

/** Project type of the obfuscated code, written from its callers (NotificationBridge): only what they use; the rest of its work runs through the obfuscator's tables. */
public class XmlActionDescriptor {
  final String itemName;
  final String value;

  public XmlActionDescriptor(String itemName, String value) {
    this.itemName = itemName;
    this.value = value;
  }
}
