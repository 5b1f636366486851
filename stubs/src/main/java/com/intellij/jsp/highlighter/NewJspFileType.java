// Stand-in for the host platform: the JSP file type.
package com.intellij.jsp.highlighter;

import com.intellij.openapi.fileTypes.FileType;

public final class NewJspFileType implements FileType {
  public static final NewJspFileType INSTANCE = new NewJspFileType();

  @Override
  public String getName() {
    return "JSP";
  }
}
