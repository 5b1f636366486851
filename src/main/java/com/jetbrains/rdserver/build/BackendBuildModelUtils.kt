/*
 * Converts IntelliJ build events into the protocol model objects that the remote-development
 * backend sends out. `BuildEvent.toProtocolModel` dispatches on the concrete event type and builds
 * the matching model, delegating to private converters for descriptors, results, message kinds and
 * file positions. Every object identifier passes through the project's `ThreadSafeIdHolder`
 * service, so the models carry `Long` ids rather than arbitrary objects. A small string table,
 * decoded lazily by `decryptString`, supplies the error text logged when a message event has no
 * parent.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

// Encoded string table; entries are decoded on demand by decryptString.
private val encodedStrings: Array<String?> = decodeStringTable()
/**
 * Cache parallel to `encodedStrings`: slot i holds the fully decoded form of entry i once
 * `decryptString` has asked for it, and stays null until then.
 */
private val decodedStrings = arrayOfNulls<String>(18)

/**
 * Lookup table indexed by the low byte of an entry's first character, so any index from 0 to 255
 * is valid; the value it returns is subtracted from both starting keys in `decryptString`.
 */
private val STRING_KEY_TABLE = intArrayOf(
  62, 239, 51, 110, 212, 148, 240, 130, 97, 168,
  57, 45, 100, 1, 122, 153, 89, 91, 21, 250,
  10, 243, 209, 25, 146, 151, 8, 119, 108, 150,
  155, 211, 135, 201, 253, 189, 23, 77, 217, 32,
  197, 79, 78, 178, 118, 216, 226, 136, 159, 203,
  246, 18, 185, 162, 73, 173, 179, 199, 7, 187,
  65, 205, 247, 20, 2, 38, 244, 92, 214, 56,
  36, 182, 233, 169, 52, 86, 48, 50, 220, 234,
  41, 93, 223, 188, 44, 238, 30, 141, 196, 9,
  215, 12, 101, 222, 106, 251, 143, 84, 76, 229,
  225, 121, 113, 5, 161, 35, 13, 235, 103, 66,
  59, 177, 43, 115, 82, 75, 230, 154, 3, 204,
  142, 124, 27, 69, 232, 15, 180, 206, 81, 70,
  80, 128, 83, 109, 37, 231, 68, 53, 104, 34,
  208, 129, 171, 174, 116, 237, 74, 64, 145, 11,
  183, 29, 114, 31, 245, 254, 132, 172, 210, 46,
  218, 17, 0, 176, 98, 72, 207, 191, 165, 139,
  55, 219, 138, 94, 58, 61, 99, 105, 33, 157,
  125, 54, 186, 163, 42, 16, 228, 112, 213, 102,
  144, 24, 96, 202, 14, 117, 147, 4, 194, 133,
  184, 87, 40, 249, 60, 175, 255, 47, 126, 158,
  49, 95, 156, 242, 137, 26, 67, 167, 160, 198,
  224, 181, 6, 85, 134, 19, 192, 200, 221, 120,
  88, 170, 236, 152, 166, 248, 63, 252, 111, 28,
  22, 123, 71, 140, 193, 190, 164, 127, 149, 39,
  131, 227, 241, 107, 195, 90)

/**
 * `StartBuildEvent` and `FinishBuildEvent` are subtypes of `StartEvent` and `FinishEvent`, so
 * their branches must stay above the general ones; otherwise a build-level start would lose its
 * descriptor and console id. Types matched by no branch become a `PlainBuildEventModel`. Only the
 * `MessageEvent` branch forces a non-null parent id, through `logIfNull`; every other branch keeps
 * a null parent as null.
 */
fun BuildEvent.toProtocolModel(project: Project,
                               buildId: Any,
                               consoleTextControlId: TextControlId? = null): BuildEventModel = when(this) {
  is StartBuildEvent -> StartBuildEventModel(buildDescriptor.toProtocolModel(project),
                                             consoleTextControlId,
                                             project.getIdFrom(buildId),
                                             project.getIdFrom(id),
                                             parentId?.let { project.getIdFrom(it) },
                                             eventTime, message)
  is StartEvent -> StartEventModel(project.getIdFrom(buildId), project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
  is FinishBuildEvent -> FinishBuildEventModel(this.result.toProtocolModel(), project.getIdFrom(buildId),
                                               project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
  is FinishEvent -> FinishEventModel(this.result.toProtocolModel(), project.getIdFrom(buildId),
                                     project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
  is MessageEvent -> MessageEventModel(kind.toProtocolModel(), group, this.getNavigatable(project)?.toProtocolModel(),
                                       result.details, project.getIdFrom(buildId),
                                       project.getIdFrom(id), project.getIdFrom(logIfNull(parentId, 0)), eventTime,
                                       message)
  is OutputBuildEvent -> OutputBuildEventModel(isStdOut, project.getIdFrom(buildId),
                                               project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
  is ProgressBuildEvent -> ProgressBuildEventModel(total, progress, unit, project.getIdFrom(buildId),
                                                   project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
  else -> PlainBuildEventModel(project.getIdFrom(buildId),
                                             project.getIdFrom(id), parentId?.let { project.getIdFrom(it) }, eventTime, message)
}

/**
 * The value-to-`Long` mapping is decided entirely by the `ThreadSafeIdHolder` service; this
 * wrapper only fetches that service from the project.
 */
private fun Project.getIdFrom(value: Any): Long {
  return service<ThreadSafeIdHolder>().getId(value)
}

/**
 * Returns a position only for a `FileNavigatable` whose `fileDescriptor` is non-null, copying its
 * path, line and column; any other navigatable produces a null position in the message model.
 */
private fun Navigatable.toProtocolModel(): FilePositionModel? {
  if (this is FileNavigatable) {
    val fileDescriptor = fileDescriptor
    if (fileDescriptor != null) {
      return FilePositionModel(fileDescriptor.file.path, fileDescriptor.line, fileDescriptor.column)
    }
  }
  return null
}

/**
 * As an expression over the enum, this `when` has no `else` and must cover every `Kind`, so a new
 * constant in `MessageEvent.Kind` stops compilation until it is mapped here.
 */
private fun MessageEvent.Kind.toProtocolModel() = when (this) {
  MessageEvent.Kind.ERROR -> MessageEventKind.Error
  MessageEvent.Kind.WARNING -> MessageEventKind.Warning
  MessageEvent.Kind.INFO -> MessageEventKind.Info
  MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
  MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
}

/**
 * Result types other than success, failure and skipped, including custom implementations, are
 * reported as `Other` rather than rejected.
 */
private fun EventResult.toProtocolModel() = when (this) {
  is SuccessResult -> BuildResultKindModel.Success
  is FailureResult -> BuildResultKindModel.Failure
  is SkippedResult -> BuildResultKindModel.Skipped
  else -> BuildResultKindModel.Other
}

/**
 * Only a `DefaultBuildDescriptor` carries the three tool-window and focus flags; any other
 * descriptor sends null for all three.
 */
private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  val defaultBuildDescriptor = this as? DefaultBuildDescriptor
  return BuildDescriptorModel(
    project.getIdFrom(id),
    title,
    workingDir,
    startTime,
    defaultBuildDescriptor?.isActivateToolWindowWhenAdded,
    defaultBuildDescriptor?.isActivateToolWindowWhenFailed,
    defaultBuildDescriptor?.isAutoFocusContent)
}

/**
 * Logs an error and substitutes `other` when `value` is null; `MessageEvent` passes 0, which then
 * goes through `getIdFrom` like any other id value.
 */
private fun <T> logIfNull(value: T?, other: T): T {
  if (value == null) {
    logger<BuildHost>().error(decryptString(-97253940 + 59248, 97253940 - 32538, 107941020860703L.toInt()))
    return other
  }
  return value
}

// Splits the encoded blobs into length-prefixed entries and removes the first encoding layer.
private fun decodeStringTable(): Array<String?> {
  val strings = arrayOfNulls<String>(18)
  var count = 0
  // Each triple gives a blob, the length of its first entry and a per-blob key; entries from both
  // blobs fill one shared array in order.
  for ((blob, firstLength, blobKey) in listOf(Triple("", 6, 58), Triple("", 16, 32))) {
    var length = firstLength
    var start = 0
    while (true) {
      // After the first entry, each entry is preceded by one character whose code is its length.
      // For example, with a first length of 6 the first entry spans 0 to 5, its successor's length
      // is read at index 6, and that entry begins at 7.
      val chars = blob.substring(start, start + length).toCharArray()
      for (index in chars.indices) {
        // The key cycles every seven characters and is combined with the blob key before the XOR.
        val key = when (index % 7) {
          0 -> 78
          1 -> 35
          2 -> 56
          3 -> 79
          4 -> 60
          5 -> 54
          else -> 49
        }
        chars[index] = (chars[index].code xor (blobKey xor key)).toChar()
      }
      strings[count++] = String(chars).intern()
      start += length
      if (start >= blob.length) break
      length = blob[start].code
      start++
    }
  }
  return strings
}

// Decodes and caches one entry of the string table.
private fun decryptString(tableKey: Int, charKey: Int, salt: Int): String {
  // Only the low 16 bits select the slot, and the result must fall within the 18 entries.
  val index = (tableKey xor salt xor 0x6c32) and 0xffff
  if (decodedStrings[index] == null) {
    val chars = encodedStrings[index]!!.toCharArray()
    // The first character's low byte is read before the loop rewrites it, so the shift comes from
    // the encoded form.
    val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
    val mixed = charKey xor salt
    // A negative difference wraps into 0..255; for example, a low byte of 10 with a shift of 30
    // gives -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd-position key starts from the second byte of the mixed value and wraps the same way.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key for the next even position is this key rotated right by three bits within a byte
        // and XORed with the character just decoded. Because each step depends on the previous
        // output, characters must be processed strictly left to right.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decodedStrings[index] = String(chars).intern()
  }
  return decodedStrings[index]!!
}
