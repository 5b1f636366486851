// Stand-in for the host platform: marker of exceptions that steer control flow.
package com.intellij.openapi.diagnostic;

public interface ControlFlowException {
}
