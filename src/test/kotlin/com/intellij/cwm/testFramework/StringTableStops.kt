package com.intellij.cwm.testFramework

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.fail

/**
 * Runs [job] and checks that it stops where the class [owner] fills its string table from empty packed data:
 * the first use fails in the class initialiser on the empty literal, and every later use finds the class unusable.
 */
fun assertStopsAtStringTable(owner: String, job: () -> Unit) {
  val error = try {
    job()
    fail<Nothing>("$owner went past its string table")
  }
  catch (e: Throwable) {
    e
  }
  assertEquals(owner, stoppedClass(error)) { "did not stop at the string table of $owner: $error" }
}

/**
 * The class whose own static initialiser stopped [error]: on the first use, the topmost static-initialiser frame of
 * the [cause] it threw (the empty packed literal's StringIndexOutOfBoundsException); on a later use, the class named unusable.
 */
@JvmOverloads
fun stoppedClass(error: Throwable?, cause: Class<out Throwable> = StringIndexOutOfBoundsException::class.java): String? {
  for (e in generateSequence(error) { it.cause }) {
    if (e is ExceptionInInitializerError && cause.isInstance(e.cause)) {
      return e.cause!!.stackTrace.firstOrNull { it.methodName == "<clinit>" }?.className
    }
    if (e is NoClassDefFoundError && e.message.orEmpty().startsWith("Could not initialize class ")) {
      return e.message!!.removePrefix("Could not initialize class ").trim()
    }
  }
  return null
}
