package com.jetbrains.codeWithMe.model

// A log archive sent to the client: file name and zipped bytes.
class LogFileData(val fileName: String, val content: ByteArray)

// Fingerprints the backend reports to the client.
class FingerprintsData(val fingerprints: List<String>)
