// Stand-in for the host platform: message boxes; headless, a message is only recorded and a choice answers -1.
package com.intellij.openapi.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Icon;

public class Messages {
  public static final int YES = 0;
  public static final int NO = 1;

  /** The messages asked to be shown: title and text. */
  public static final List<String[]> shown = new CopyOnWriteArrayList<>();

  public static Icon getErrorIcon() {
    return null;
  }

  public static void showMessageDialog(Object parent, String message, String title, Icon icon) {
    shown.add(new String[]{title, message});
  }

  public static int showDialog(Object parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    shown.add(new String[]{title, message});
    return -1;
  }

  public static void showErrorDialog(String message, String title) {
    shown.add(new String[]{title, message});
  }

  public static void showErrorDialog(com.intellij.openapi.project.Project project, String message, String title) {
    shown.add(new String[]{title, message});
  }

  public static void showInfoMessage(com.intellij.openapi.project.Project project, String message, String title) {
    shown.add(new String[]{title, message});
  }

  /** Headless, nobody agrees: the answer is {@link #NO}. */
  public static int showYesNoDialog(com.intellij.openapi.project.Project project, String message, String title) {
    shown.add(new String[]{title, message});
    return NO;
  }
}
