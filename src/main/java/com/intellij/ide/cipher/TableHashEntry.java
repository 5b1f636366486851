package com.intellij.ide.cipher;

/**
 * Stand-in for the key table of the string protection used by com.intellij.crypto.strings. The
 * table and its derivation are not part of this checkout and are not made up here: advance()
 * refuses, so the string classes stay blocked at their first statement.
 */
public final class TableHashEntry {
    private TableHashEntry() {
    }

    public static TableHashEntry create(long seed, long salt, Object parent) {
        return new TableHashEntry();
    }

    public long advance(long step) {
        throw new UnsupportedOperationException("no key table in this checkout");
    }
}
