// Stand-in for the annotations library: the contract of a method (whether it is pure).
package org.jetbrains.annotations;

public @interface Contract {
  boolean pure() default false;
}
