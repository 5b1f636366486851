// Stand-in for the host platform: result of a build event.
package com.intellij.build.events;

public interface SuccessResult extends EventResult {
}
