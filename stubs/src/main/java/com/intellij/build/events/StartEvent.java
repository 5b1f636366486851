// Stand-in for the host platform: build event kind.
package com.intellij.build.events;

public interface StartEvent extends BuildEvent {
}
