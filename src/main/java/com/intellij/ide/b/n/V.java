package com.intellij.ide.b.n;

/** The model behind the product list and its dialog: statuses, titles, the current item, the dialog's answer. */
public interface V {
}
