package com.intellij.jbaccount.ui;

/** Something that can be offered to the user as a choice (a licence asset, a build, a stored session). */
public interface ButtonSpec {
}
