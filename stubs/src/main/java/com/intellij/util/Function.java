// Stand-in for the host platform: function.
package com.intellij.util;

public interface Function<Param, Result> {
  Result fun(Param param);
}
