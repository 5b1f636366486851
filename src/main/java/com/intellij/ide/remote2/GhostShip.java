package com.intellij.ide.remote2;

/** Obfuscator guard flags read by AppBuildInfo. */
final class GhostShip {
  private static final String[] FLAGS = new String[0];

  private GhostShip() {
  }

  static String[] determineNightmare() {
    return FLAGS;
  }
}
