package com.intellij.ide.onboarding;

public class XmlActionDescriptor {
  final String itemName;
  final String value;

  public XmlActionDescriptor(String itemName, String value) {
    this.itemName = itemName;
    this.value = value;
  }
}
