package com.intellij.ide.remote2;

public class ProxyException extends RuntimeException {
}
