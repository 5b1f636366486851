// Stand-in for the annotations library: marks code meant for tests only.
package org.jetbrains.annotations;

public @interface TestOnly {
}
