package com.intellij.ide.remote2;

import com.intellij.ide.remote.Feature;

/** The session feature that holds the configuration. */
public class ConfigHandler implements Feature {
}
