package com.intellij.ide.license.server.state;

/** Project type of the obfuscated code, written from its caller (LicenseServerPanel): a licence server's state; its name and whether it is active are read through the obfuscator's tables. */
public class ServerState {
}
