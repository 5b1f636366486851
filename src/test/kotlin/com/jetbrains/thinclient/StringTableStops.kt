package com.jetbrains.thinclient

/** Runs [job] and checks that it stops where the class [owner] first unpacks its packed string table (the empty literal). */
fun assertStopsAtStringTable(owner: String, job: () -> Unit) {
  com.intellij.cwm.testFramework.assertStopsAtStringTable(owner, job)
}
