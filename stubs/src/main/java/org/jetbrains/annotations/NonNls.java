// Stand-in for the annotations library: marks text that is not shown to the user.
package org.jetbrains.annotations;

public @interface NonNls {
}
