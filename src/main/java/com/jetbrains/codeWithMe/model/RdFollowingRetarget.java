package com.jetbrains.codeWithMe.model;

/** Following went on from one user to the user that one follows. */
public final class RdFollowingRetarget {
  private final RdUserModel fromUser;
  private final RdUserModel toUser;

  public RdFollowingRetarget(RdUserModel fromUser, RdUserModel toUser) {
    this.fromUser = fromUser;
    this.toUser = toUser;
  }

  public RdUserModel getFromUser() {
    return fromUser;
  }

  public RdUserModel getToUser() {
    return toUser;
  }
}
