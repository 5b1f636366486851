// Stand-in for the host platform: message boxes; headless, a message is only recorded and a choice answers -1.
package com.intellij.openapi.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Icon;

public class Messages {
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
}
