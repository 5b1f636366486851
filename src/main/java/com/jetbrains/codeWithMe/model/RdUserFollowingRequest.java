package com.jetbrains.codeWithMe.model;

/** A request that a user follow the sender; forced requests are not asked about. */
public final class RdUserFollowingRequest {
  private final RdUserId userId;
  private final boolean force;

  public RdUserFollowingRequest(RdUserId userId, boolean force) {
    this.userId = userId;
    this.force = force;
  }

  public RdUserId getUserId() {
    return userId;
  }

  public boolean getForce() {
    return force;
  }
}
