package com.intellij.ide.remote.feature;

public class ConsentConfig {
}
