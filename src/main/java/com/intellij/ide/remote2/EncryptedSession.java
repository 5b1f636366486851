package com.intellij.ide.remote2;

import com.intellij.jbaccount.ui.ButtonSpec;
import java.util.Date;

/** A stored session: its value, its text, and when it was created and last changed. */
public class EncryptedSession implements ButtonSpec {
  public final String value;
  public final String text;
  public final Date created;
  public final Date modified;

  public EncryptedSession(String value, String text, Date created, long key, Date modified) {
    this.value = value;
    this.text = text;
    this.created = created;
    this.modified = modified;
  }
}
