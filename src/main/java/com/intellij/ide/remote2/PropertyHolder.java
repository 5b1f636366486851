package com.intellij.ide.remote2;

import com.intellij.jbaccount.ui.ButtonSpec;

/** A stored choice of kind PropertyHolder. */
public class PropertyHolder implements ButtonSpec {
}
