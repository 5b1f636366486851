package com.jetbrains.ls.responses;

/** Project type of the obfuscated code, written from its callers (PersistentFileEntry): only what they use; the rest of its work runs through the obfuscator's tables. */
public class EncodedAsset {
  final String asset;

  public EncodedAsset(String asset) {
    this.asset = asset;
  }
}
