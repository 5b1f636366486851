package com.jetbrains.rdserver.clipboard

/** Makes a file name that came from the other side safe as one local path segment. */
fun sanitiseRemoteFileNameSegment(name: String): String {
  val cleaned = name.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim()
  return if (cleaned.isEmpty() || cleaned == "." || cleaned == "..") "_" else cleaned
}
