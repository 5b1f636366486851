// Stand-in for the host platform: result of a message event.
package com.intellij.build.events;

public interface MessageEventResult {
  String getDetails();
}
