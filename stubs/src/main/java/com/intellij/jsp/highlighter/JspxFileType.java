// Stand-in for the host platform: the JSPX file type.
package com.intellij.jsp.highlighter;

import com.intellij.openapi.fileTypes.FileType;

public final class JspxFileType implements FileType {
  public static final JspxFileType INSTANCE = new JspxFileType();

  @Override
  public String getName() {
    return "JSPX";
  }
}
