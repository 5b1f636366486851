package com.intellij.ide.remote2;

/** A licence asset of an account grant: name, id, licensee and expiry date, read through the obfuscator's tables. */
public class IH {
}
