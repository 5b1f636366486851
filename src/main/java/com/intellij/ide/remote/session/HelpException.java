package com.intellij.ide.remote.session;

/** A failure that comes with a help message for the user. */
public class HelpException extends Exception {
  public HelpException(String message, long key) {
    super(message);
  }
}
