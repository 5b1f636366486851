package com.intellij.ide.remote;

/** The cards of a card-switching onboarding page; a card is added under its name. */
public enum C {
  FIRST, SECOND, THIRD
}
