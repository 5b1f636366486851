package com.jetbrains.codeWithMe.model;

import java.util.Objects;

/** A user of a shared session: id, shown name and colour bucket. */
public final class RdUserModel {
  private final RdUserId userId;
  private final String name;
  private final int colorBucket;

  public RdUserModel(RdUserId userId, String name, int colorBucket) {
    this.userId = userId;
    this.name = name;
    this.colorBucket = colorBucket;
  }

  public RdUserId getUserId() {
    return userId;
  }

  public String getName() {
    return name;
  }

  public int getColorBucket() {
    return colorBucket;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RdUserModel)) return false;
    RdUserModel other = (RdUserModel)o;
    return userId.equals(other.userId) && Objects.equals(name, other.name) && colorBucket == other.colorBucket;
  }

  @Override
  public int hashCode() {
    return Objects.hash(userId, name, colorBucket);
  }

  @Override
  public String toString() {
    return name + " (" + userId + ")";
  }
}
