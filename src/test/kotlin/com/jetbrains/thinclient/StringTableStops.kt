package com.jetbrains.thinclient

import org.junit.jupiter.api.Assertions.assertTrue

/** Runs [job] and checks that it stops where a class's packed string table (the empty literal) is first unpacked. */
fun assertStopsAtStringTable(job: () -> Unit) {
  val error = runCatching { job() }.exceptionOrNull()
  val chain = generateSequence(error) { it.cause }.toList()
  assertTrue(chain.any { it is ExceptionInInitializerError && it.cause is StringIndexOutOfBoundsException } ||
             chain.any { it is NoClassDefFoundError && it.message.orEmpty().startsWith("Could not initialize class") },
             "expected the string table to stop the job, got $error")
}
