// Stand-in for the host platform: the action registry. It holds the actions and groups that the descriptor
// registers (a group declared inside another, or an action added to a group, is added to it; a host group that
// the descriptor adds to starts empty), another plug-in's action that parts look up by id
// (OpenTableInNewTabAction) and those registered at run time, and makes toolbars of groups. Declared in Java, as
// the host does, so that Kotlin callers get its answers as platform types.
package com.intellij.openapi.actionSystem;

import com.intellij.database.datagrid.OpenTableInNewTabAction;
import com.intellij.ide.plugins.ActionSpec;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.application.ApplicationImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Service
public class ActionManager {
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public ActionManager() {
    ApplicationImpl app = (ApplicationImpl)ApplicationManager.getApplication();
    actions.put("OpenDSTableInNewTab", new OpenTableInNewTabAction());
    for (ActionSpec spec : app.getDescriptor().getActions()) {
      AnAction action;
      if (spec.getClassName() != null) {
        try {
          action = (AnAction)app.instantiate(Class.forName(spec.getClassName()));
        }
        catch (ClassNotFoundException e) {
          throw new IllegalStateException(e);
        }
      }
      else if (spec.isGroup()) {
        action = new DefaultActionGroup(spec.getText(), false);
      }
      else {
        continue;
      }
      if (spec.getText() != null) action.getTemplatePresentation().setText(spec.getText());
      actions.put(spec.getId(), action);
      AnAction parent = spec.getParentGroup() == null ? null : actions.computeIfAbsent(spec.getParentGroup(), id -> new DefaultActionGroup());
      if (parent instanceof DefaultActionGroup group) group.add(action);
    }
  }

  public AnAction getAction(String id) {
    return actions.get(id);
  }

  public String getId(AnAction action) {
    for (Map.Entry<String, AnAction> entry : actions.entrySet()) {
      if (entry.getValue() == action) return entry.getKey();
    }
    return null;
  }

  public void registerAction(String id, AnAction action) {
    actions.put(id, action);
  }

  public void unregisterAction(String id) {
    actions.remove(id);
  }

  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
    return new ActionToolbarImpl(place, group, horizontal);
  }

  public static ActionManager getInstance() {
    return ApplicationManager.getApplication().getService(ActionManager.class);
  }
}
