package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import java.io.PrintWriter
import java.net.InetAddress
import java.net.UnknownHostException
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options

/** A value from the command line, or a default found for it with the notice to show about that. */
class OptionWithError(val value: String, val error: String? = null)

/** Options of the host that starts without a lobby: `-p` the port to listen on, `-l` the address to listen on. */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option.builder("p").longOpt("port").hasArg().argName("port").desc("port to listen on for clients").build())
  .addOption(Option.builder("l").longOpt("listen").hasArg().argName("address").desc("address to listen on for clients").build())

/** Prints [error] and the options' help to stderr; the result carries exit code 1 and [error]. */
fun printHelpAndExitWithError(error: String, options: Options): CliResult {
  val out = PrintWriter(System.err, true)
  out.println(error)
  HelpFormatter().printHelp(out, HelpFormatter.DEFAULT_WIDTH, "<command> [options] [project path] [link parameters]", null,
                            options, HelpFormatter.DEFAULT_LEFT_PAD, HelpFormatter.DEFAULT_DESC_PAD, null)
  out.flush()
  return CliResult(1, error)
}

/** Prints the links to join the host with, and the notices about defaults taken, framed, to stdout. */
fun prettyPrintLinks(directLink: String, httpLink: String?, launcherLink: String?, messages: MutableList<String>) {
  val lines = mutableListOf("Join link: $directLink")
  httpLink?.let { lines += "Http link: $it" }
  launcherLink?.let { lines += "Remote launcher link: $it" }
  lines += messages
  val frame = "*".repeat(lines.maxOf { it.length }.coerceIn(40, 120))
  println(frame)
  lines.forEach(::println)
  println(frame)
}

/** The name under which clients reach this machine over SSH; IllegalStateException when it has none. */
fun getSshHostAddress(): String =
  try {
    InetAddress.getLocalHost().canonicalHostName
  }
  catch (e: UnknownHostException) {
    throw IllegalStateException("the local host name does not resolve: ${e.message}", e)
  }

fun getUserName(): String? = System.getProperty("user.name")
