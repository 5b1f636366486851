package com.jetbrains.ls.responses;

public class EncodedAsset {
  final String asset;

  public EncodedAsset(String asset) {
    this.asset = asset;
  }
}
