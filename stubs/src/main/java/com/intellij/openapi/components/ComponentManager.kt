// Stand-in for the host platform: the light-service marker (ComponentManager itself is in ComponentManager.java).
package com.intellij.openapi.components


/** Marks a light service: a class that is its own service without a descriptor entry. */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
