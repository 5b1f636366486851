// Stand-in for the host platform: tells the JS debugger which file types are template languages.
package com.intellij.javascript.debugger.breakpoints;

import com.intellij.openapi.fileTypes.FileType;
import org.jetbrains.annotations.NotNull;

public abstract class JavaScriptTemplateLanguageHandler {
  public abstract boolean isTemplateFileType(@NotNull FileType fileType);
}
