package com.intellij.ide.remote2;

import java.util.Date;

/** An entry was refused because it is bound to a build date it does not cover. */
public class DateBoundRequest extends RuntimeException {
  public final Date buildDate;

  public DateBoundRequest(int high, int mid, short low, Date buildDate) {
    this.buildDate = buildDate;
  }
}
