package com.intellij.ide.onboarding;

/** The size class of an onboarding page: it sets the width of its banners. */
public enum Io {
  COMPACT, WIDE
}
