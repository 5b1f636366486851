// Stand-in for the host platform: makes observable properties.
package com.intellij.openapi.observable.properties

class GraphProperty<T>(initial: T) : AtomicProperty<T>(initial)

class PropertyGraph {
  fun <T> property(initial: T): GraphProperty<T> = GraphProperty(initial)
}
