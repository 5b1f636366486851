package com.jetbrains.codeWithMe.model;

/** How a client reaches the host. */
public enum Transport {
  DIRECT, RELAY
}
