// Stand-in for the host platform: how a tool window reaches a client.
package com.intellij.ui.viewModel.extraction;

public enum ToolWindowExtractorMode {
  DISABLE, MIRROR, FALLBACK, PROJECTOR_INSTANCING, PER_CLIENT, PROJECTOR_STEALING, UNSUPPORTED;

  public boolean isUnsupported() { return this == UNSUPPORTED; }
}
