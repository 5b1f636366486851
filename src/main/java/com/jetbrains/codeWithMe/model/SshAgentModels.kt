package com.jetbrains.codeWithMe.model

// The process that asked the local agent endpoint for a key operation.
data class SshRequesterProcessInfo(
  val pid: Long?,
  val command: String?,
  val executable: String? = command,
  val processTree: String? = null,
  val fullCommandLine: String? = command,
)

data class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo?)

// One identity the remote agent holds: its public key blob and comment, as sent on the wire.
data class SshAgentIdentity(val keyBlob: ByteArray, val comment: ByteArray)

class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo?,
  val context: String?,
)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()
