// Stand-in for the host platform: the exit code and message of a command line that a starter processed.
package com.intellij.ide;

public record CliResult(int exitCode, String message) {
  public static final CliResult OK = new CliResult(0, null);
}
