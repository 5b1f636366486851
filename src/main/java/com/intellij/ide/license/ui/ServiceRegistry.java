package com.intellij.ide.license.ui;

import com.intellij.ide.license.BaseRemoteService;

/** Obfuscator guard of the licence chooser: no services are set, which is the working value of its callers. */
final class ServiceRegistry {
  private ServiceRegistry() {
  }

  static BaseRemoteService[] services() {
    return null;
  }
}
