package com.jetbrains.crypto.loader;

import java.util.HashMap;
import java.util.Map;

/** Entity map on two hash maps. */
public class BasicEntityMap extends EntityMap {
  final Map<String, Integer> byName = new HashMap<>();
  final Map<Integer, String> byValue = new HashMap<>();

  void add(String name, int value, long key) {
    byName.put(name, value);
    byValue.put(value, name);
  }

  String name(long key, int value) {
    return byValue.get(value);
  }

  Integer value(int high, int mid, short low, String name) {
    return byName.get(name);
  }
}
