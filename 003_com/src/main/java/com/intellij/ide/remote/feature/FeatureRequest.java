package com.intellij.ide.remote.feature;

public class FeatureRequest {
  public FeatureRequest(Object a0, Object a1, int a2, int a3, short a4, Object a5) { }
}
