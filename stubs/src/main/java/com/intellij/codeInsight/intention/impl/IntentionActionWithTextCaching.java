// Stand-in for the host platform: an intention with its text and options as shown.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntentionActionWithTextCaching {
  private static final Map<IntentionAction, ShortcutSet> SHORTCUTS = new ConcurrentHashMap<>();
  private final IntentionAction action;
  private final List<IntentionAction> options;
  private final int fixOffset;

  public IntentionActionWithTextCaching(IntentionAction action, List<IntentionAction> options, int fixOffset) {
    this.action = action;
    this.options = options;
    this.fixOffset = fixOffset;
  }

  public IntentionAction getAction() { return action; }
  public List<IntentionAction> getOptionActions() { return options; }
  public int getFixOffset() { return fixOffset; }

  public static void setShortcutSet(IntentionAction action, ShortcutSet shortcut) { SHORTCUTS.put(action, shortcut); }
  public static ShortcutSet getShortcutSet(IntentionAction action) { return SHORTCUTS.get(action); }
}
