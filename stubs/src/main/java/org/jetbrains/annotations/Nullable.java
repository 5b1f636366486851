// Stand-in for the annotations library: marks a value that may be null.
package org.jetbrains.annotations;

public @interface Nullable {
}
