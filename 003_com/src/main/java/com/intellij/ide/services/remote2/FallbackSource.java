package com.intellij.ide.services.remote2;

public class FallbackSource {
}
