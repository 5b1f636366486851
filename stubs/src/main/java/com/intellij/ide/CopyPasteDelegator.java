// Stand-in for the host platform: copy/cut/paste of the selected PSI elements of a component.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComponent;

public abstract class CopyPasteDelegator {
  private static final List<PsiElement> clipboard = new ArrayList<>();
  protected final Project myProject;
  protected final JComponent myKeyReceiver;

  public CopyPasteDelegator(Project project, JComponent keyReceiver) {
    myProject = project;
    myKeyReceiver = keyReceiver;
  }

  protected abstract PsiElement[] getSelectedElements();

  public CopyProvider getCopyProvider() {
    return new CopyProvider() {
      @Override public void performCopy(DataContext c) { clipboard.clear(); clipboard.addAll(Arrays.asList(getSelectedElements())); }
      @Override public boolean isCopyEnabled(DataContext c) { return getSelectedElements().length > 0; }
    };
  }

  public CutProvider getCutProvider() {
    return new CutProvider() {
      @Override public void performCut(DataContext c) { clipboard.clear(); clipboard.addAll(Arrays.asList(getSelectedElements())); }
      @Override public boolean isCutEnabled(DataContext c) { return getSelectedElements().length > 0; }
    };
  }

  public PasteProvider getPasteProvider() {
    return new PasteProvider() {
      @Override public void performPaste(DataContext c) { }
      @Override public boolean isPastePossible(DataContext c) { return !clipboard.isEmpty(); }
      @Override public boolean isPasteEnabled(DataContext c) { return !clipboard.isEmpty(); }
    };
  }
}
