package com.intellij.ide.onboarding;

public class XmlActionDescriptor {
  public XmlActionDescriptor(Object a0, Object a1) { }
}
