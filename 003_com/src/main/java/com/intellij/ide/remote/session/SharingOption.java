package com.intellij.ide.remote.session;

public class SharingOption {
  final String subscriptionKey;
  final String subscriptionText;

  public SharingOption(String subscriptionKey, String subscriptionText) {
    this.subscriptionKey = subscriptionKey;
    this.subscriptionText = subscriptionText;
  }
}
