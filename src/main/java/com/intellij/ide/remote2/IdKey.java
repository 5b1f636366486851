package com.intellij.ide.remote2;

import java.util.Date;

/** The key a licence lookup is made with: an id, or a service with the date of its token. */
public class IdKey {
  final String id;
  final Date tokenDate;

  public IdKey(String id, int lookupHigh, int lookupMiddle, short lookupLow) {
    this.id = id;
    this.tokenDate = null;
  }

  public IdKey(long key, String service, Date tokenDate) {
    this.id = service;
    this.tokenDate = tokenDate;
  }
}
