package com.jetbrains.codeWithMe.certpath;

/** A certificate chain could not be built or was rejected. */
public class CertChainException extends Exception {
  public CertChainException(String message) {
    super(message);
  }

  public CertChainException(String message, Throwable cause) {
    super(message, cause);
  }
}
