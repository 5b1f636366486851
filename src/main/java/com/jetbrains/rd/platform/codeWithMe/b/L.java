package com.jetbrains.rd.platform.codeWithMe.b;

/** A plug-in of the host's product: name, id, version, vendor, release date. */
public final class L {
  private final String name;
  private final String id;
  private final String version;
  private final String vendor;
  private final String date;

  public L(String name, String id, String version, String vendor, String date) {
    this.name = name;
    this.id = id;
    this.version = version;
    this.vendor = vendor;
    this.date = date;
  }

  public String n() {
    return name;
  }

  public String U() {
    return id;
  }

  public String I() {
    return version;
  }

  public String b() {
    return vendor;
  }

  public String d() {
    return date;
  }
}
