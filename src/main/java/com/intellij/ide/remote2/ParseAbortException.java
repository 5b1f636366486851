package com.intellij.ide.remote2;

import java.io.IOException;

/** Ends a JSON walk early. */
public class ParseAbortException extends IOException {
}
