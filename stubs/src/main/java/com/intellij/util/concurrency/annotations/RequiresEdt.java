// Stand-in for the host platform: marks code that runs on the event dispatch thread.
package com.intellij.util.concurrency.annotations;

public @interface RequiresEdt {
}
