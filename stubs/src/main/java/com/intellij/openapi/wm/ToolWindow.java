// Stand-in for the host platform: a tool window (every member but its id has a plain default).
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerListener;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.function.Supplier;
import javax.swing.Icon;
import javax.swing.JComponent;

public interface ToolWindow {
  String getId();
  default Disposable getDisposable() { return null; }
  default Project getProject() { return null; }
  default boolean isDisposed() { return false; }
  default JComponent getComponent() { return null; }
  default ContentManager getContentManager() { return null; }
  default ContentManager getContentManagerIfCreated() { return null; }
  default ToolWindowAnchor getAnchor() { return null; }
  default void setAnchor(ToolWindowAnchor anchor, Runnable runnable) {}
  default boolean canCloseContents() { return false; }
  default boolean isSplitMode() { return false; }
  default void setSplitMode(boolean split, Runnable runnable) {}
  default ActionCallback getReady(Object requestor) { return null; }
  default boolean isVisible() { return false; }
  default boolean isActive() { return false; }
  default void activate(Runnable runnable, boolean autoFocusContents, boolean forced) {}
  default void show(Runnable runnable) {}
  default void show() { show(null); }
  default void hide(Runnable runnable) {}
  default void remove() {}
  default boolean isAutoHide() { return false; }
  default void setAutoHide(boolean value) {}
  default ToolWindowType getType() { return null; }
  default void setType(ToolWindowType type, Runnable runnable) {}
  default Icon getIcon() { return null; }
  default void setIcon(Icon icon) {}
  default String getTitle() { return null; }
  default void setTitle(String title) {}
  default String getStripeTitle() { return null; }
  default Supplier<String> getStripeTitleProvider() { return null; }
  default void setStripeTitle(String title) {}
  default void setStripeTitleProvider(Supplier<String> title) {}
  default boolean isAvailable() { return true; }
  default void setAvailable(boolean value) {}
  default void setAvailable(boolean value, Runnable runnable) {}
  default void setContentUiType(ToolWindowContentUiType type, Runnable runnable) {}
  default void setDefaultContentUiType(ToolWindowContentUiType type) {}
  default ToolWindowContentUiType getContentUiType() { return null; }
  default void installWatcher(ContentManager contentManager) {}
  default void addContentManagerListener(ContentManagerListener listener) {}
  default void setDefaultState(ToolWindowAnchor anchor, ToolWindowType type, Rectangle floatingBounds) {}
  default void setToHideOnEmptyContent(boolean hideOnEmpty) {}
  default boolean isShowStripeButton() { return false; }
  default void setShowStripeButton(boolean value) {}
  default void showContentPopup(InputEvent inputEvent) {}
  default void setTitleActions(List<? extends AnAction> actions) {}
  default void stretchWidth(int value) {}
  default void stretchHeight(int value) {}
  default void setAdditionalGearActions(ActionGroup additionalGearActions) {}
  default void setTabActions(AnAction... actions) {}
  default void setTabDoubleClickActions(List<? extends AnAction> actions) {}
}
