package com.intellij.ide.services;

public interface BuildInfoProvider {
}
