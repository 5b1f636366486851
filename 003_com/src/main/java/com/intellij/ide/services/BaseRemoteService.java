package com.intellij.ide.services;

public class BaseRemoteService {
  public static int[] getState() { return null; }
}
