package com.intellij.cwm.testFramework

import org.junit.jupiter.api.Assertions.assertTrue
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
  val chain = generateSequence(error) { it.cause }.toList()
  val atTable = chain.any { it is ExceptionInInitializerError && it.cause is StringIndexOutOfBoundsException &&
                            it.cause!!.stackTrace.any { frame -> frame.className.startsWith(owner) } }
  val unusable = chain.any { it is NoClassDefFoundError && it.message.orEmpty().contains(owner) }
  assertTrue(atTable || unusable) { "did not stop at the string table of $owner: $error" }
}
