// Stand-in for the host platform: the "new item" popup panel (text field above a list).
package com.intellij.ide.ui.newItemPopup;

import com.intellij.util.Consumer;
import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewItemSimplePopupPanel extends JPanel {
  protected final JTextField myTextField = new JTextField();
  protected final JList<String> myList;
  protected Consumer<? super InputEvent> myApplyAction = e -> {};

  public NewItemSimplePopupPanel(JList<String> list) {
    super(new BorderLayout());
    myList = list;
    add(myTextField, BorderLayout.NORTH);
    add(list, BorderLayout.CENTER);
  }

  public void setApplyAction(Consumer<? super InputEvent> action) { myApplyAction = action; }

  public Consumer<? super InputEvent> getApplyAction() { return myApplyAction; }
}
