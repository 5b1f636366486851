package com.intellij.ide.remote.session;

import com.intellij.ide.remote.Feature;

/** A session feature together with the data it works on (its client context or its form). */
public class ItemPair {
  final Feature feature;
  final Object data;

  public ItemPair(Feature feature, Object data) {
    this.feature = feature;
    this.data = data;
  }
}
