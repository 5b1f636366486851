package com.jetbrains.thinclient

/**
 * Runs [job] and checks that it stops where a class's packed string table (the empty literal) is first unpacked,
 * and that this class is the one the calling test is named after (`FooTest` names `Foo` in its package).
 */
fun assertStopsAtStringTable(job: () -> Unit) {
  val test = Throwable().stackTrace.first { it.className.substringBefore('$').endsWith("Test") }.className.substringBefore('$')
  assertStopsAtStringTable(test.removeSuffix("Test"), job)
}

/** Runs [job] and checks that it stops where the class [owner] first unpacks its packed string table (the empty literal). */
fun assertStopsAtStringTable(owner: String, job: () -> Unit) {
  com.intellij.cwm.testFramework.assertStopsAtStringTable(owner, job)
}
