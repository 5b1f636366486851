package com.intellij.ide.remote2;

import com.intellij.jbaccount.ui.ButtonSpec;

/** A stored choice of kind AssetRecord. */
public class AssetRecord implements ButtonSpec {
}
