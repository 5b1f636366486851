/*
 * Marks the two JSP file types, plain JSP and JSPX, as templates for the JavaScript debugger's
 * template-language handling.
 */
package com.intellij.javascript.debugger.javaee.jsp;

import com.intellij.javascript.debugger.breakpoints.JavaScriptTemplateLanguageHandler;
import com.intellij.jsp.highlighter.JspxFileType;
import com.intellij.jsp.highlighter.NewJspFileType;
import com.intellij.openapi.fileTypes.FileType;

import org.jetbrains.annotations.NotNull;

public final class JavaScriptJspLanguageHandler extends JavaScriptTemplateLanguageHandler {
	@Override
	public boolean isTemplateFileType(@NotNull FileType fileType) {
		// Any other file type, including plain HTML, returns false.
		return fileType.equals(NewJspFileType.INSTANCE) || fileType.equals(JspxFileType.INSTANCE);
	}
}
