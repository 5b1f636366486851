package com.intellij.ide.remote2;

import com.intellij.ide.remote.Feature;

/** The session feature that edits locally. */
public class LocalHandler implements Feature {
}
