package com.jetbrains.codeWithMe.model;

import com.jetbrains.rd.util.reactive.Property;
import com.jetbrains.rd.util.reactive.Signal;
import com.jetbrains.rd.util.reactive.ViewableList;
import com.jetbrains.rd.util.reactive.ViewableMap;

/** The users of a session as the host shows them to a guest: who is there, who follows whom, and the requests between them. */
public final class UserModel {
  private final ViewableMap<RdUserId, RdUserModel> users = new ViewableMap<>();
  private final ViewableMap<RdUserId, RdUserProperties> userProperties = new ViewableMap<>();
  private final ViewableList<RdUserId> followers = new ViewableList<>();
  private final Property<RdUserId> follow = new Property<>(null);
  private final Signal<RdUserFollowingRequest> followingRequest = new Signal<>();
  private final Signal<RdUserId> stopFollowingRequest = new Signal<>();
  private final Signal<RdFollowingRetarget> followingRetarget = new Signal<>();
  private final Signal<RdUserId> jumpTo = new Signal<>();

  public ViewableMap<RdUserId, RdUserModel> getUsers() { return users; }
  public ViewableMap<RdUserId, RdUserProperties> getUserProperties() { return userProperties; }
  public ViewableList<RdUserId> getFollowers() { return followers; }
  public Property<RdUserId> getFollow() { return follow; }
  public Signal<RdUserFollowingRequest> getFollowingRequest() { return followingRequest; }
  public Signal<RdUserId> getStopFollowingRequest() { return stopFollowingRequest; }
  public Signal<RdFollowingRetarget> getFollowingRetarget() { return followingRetarget; }
  public Signal<RdUserId> getJumpTo() { return jumpTo; }
}
