// Stand-in for the host platform: build finish event.
package com.intellij.build.events;

public interface FinishBuildEvent extends FinishEvent {
}
