package com.jetbrains.crypto.loader;

/** One entry of a descriptor read from XML: four text values in the order they were read. */
public final class DescriptorEntry {
  public final String commit;
  public final String first;
  public final String second;
  public final String third;

  public DescriptorEntry(String commit, String first, String second, String third) {
    this.commit = commit;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
