// Stand-in for the host platform: the exit code and message of a command-line request.
package com.intellij.ide

data class CliResult(val returnCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}
