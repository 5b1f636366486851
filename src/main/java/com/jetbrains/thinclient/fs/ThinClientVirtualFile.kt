/*
 * Presents a remote file, identified by an RdFileId, as a flat IntelliJ VirtualFile whose name,
 * path, length, writability, validity, file type and content all come from an RdFileProperties
 * snapshot pushed in through updateProperties. Readers that arrive before any snapshot exists wait
 * in tryGetProperties, polling the volatile field until it is set or a timeout passes. When a new
 * snapshot changes the name or writability, updateProperties publishes before and after VFS change
 * events around the swap, inside a write action on the UI thread. Edits through the VirtualFile
 * API are refused. Log and event strings are built at run time by decryptString from tables
 * unpacked in the companion initializer.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.StringTable
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * The file has no parent and no children, so every property query goes to the cached snapshot
 * rather than to a tree.
 */
class ThinClientVirtualFile(
  private val vfs: ThinClientVirtualFileSystem,
  private val fileId: RdFileId,
  fileProperties: RdFileProperties? = null,
) : VirtualFile(), IProtocolVirtualFile, EditorHistoryManager.IncludeInEditorHistoryFile, VirtualFileWithAssignedFileType {
  override fun getFileId(): RdFileId = this.fileId

  /**
   * Null until a snapshot arrives through the constructor or updateProperties. It is volatile so
   * that threads spinning in tryGetProperties see a write made on another thread.
   */
  @Volatile
  private var fileProperties: RdFileProperties? = fileProperties

  /**
   * Returns null after logging an error if no snapshot appears within timeout milliseconds.
   * Because the elapsed time is checked before each wait, the call can overrun the limit by one
   * sleep.
   */
  private fun tryGetProperties(timeout: Long = TIMEOUT): RdFileProperties? {
    val lifetime = Lifetime.Eternal
    val limit = Duration.ofMillis(timeout)
    val since = timestamp()
    var i: Long = 0
    // Spin until the properties arrive: yield for the first rounds, then sleep progressively longer
    while (this.fileProperties == null && lifetime.isAlive) {
      val elapsed = timestamp() - since
      if (elapsed > limit.toNanos()) break
      // spins is the count before the increment. Rounds 0 to 99 only yield; from round 100 the
      // thread sleeps i / 100 ms. For example, at spins 100, i is 101 and the sleep is 1 ms; at
      // spins 250, i is 251 and the sleep is 2 ms.
      val spins = i++
      if (spins < 100) Thread.yield() else Thread.sleep(i / 100)
    }

    val properties = this.fileProperties
    if (properties == null) {
      val seed = 48950756727741L.toInt()
      LOG.error(decryptString(1014455789, 1014438692, seed) + timeout + decryptString(1014455786, -1014440847, seed) + fileId)
    }
    return properties
  }

  /**
   * Reflectively calls a static method resolved through StringTable. The caller compares the
   * result with the limit in nanoseconds. The InvocationTargetException is unwrapped so that
   * callers see the method's own exception.
   */
  private fun timestamp(): Long {
    val arguments = StringTable.pack()
    val method: Method = StringTable.resolveMethod(6553641521996659995L, 48950756727741L)
    try {
      return method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Strict form used by the property getters. After the full TIMEOUT wait it throws instead of
   * returning null, so getName, getPath, getLength and isWritable can block for up to three
   * seconds.
   */
  private fun getProperties(): RdFileProperties {
    return tryGetProperties(TIMEOUT) ?: throw RuntimeException(decryptString(-1067882935, 1067881478, 44000872063007L.toInt()) + fileId)
  }

  /**
   * Makes isValid report true until the first update arrives, whether or not a snapshot has been
   * set.
   */
  @Volatile
  private var initialIsValid = true

  /**
   * Holds the constructor's content so that contentsToByteArray can hand it out once;
   * getAndSet(null) clears it on first use.
   */
  @Volatile
  private var initialContent = AtomicReference(fileProperties?.content)

  /**
   * Callers must already have computed the change events against the old snapshot, since this
   * overwrites it.
   */
  private fun internalUpdateProperties(properties: RdFileProperties?) {
    if (LOG.isTraceEnabled) {
      val seed = 53280798279064L.toInt()
      LOG.trace(decryptString(1728971725, 1729000882, seed) + fileId + decryptString(1728971724, 1729001539, seed) + properties + decryptString(1728971715, 1728978601, seed) + this.fileProperties)
    }

    this.fileProperties = properties
    // takeIf maps false to null, so the split-forbid flag is stored only when it is true. A false
    // or null value clears the key.
    putUserData(SplitAction.FORBID_TAB_SPLIT, properties?.isSplitForbidden?.takeIf { it })
    // After any update, validity comes only from the snapshot's isValid flag.
    initialIsValid = false
  }

  /**
   * Synchronized so that concurrent updates diff against and replace the cached snapshot one at a
   * time.
   */
  @Synchronized
  internal fun updateProperties(properties: RdFileProperties?) {
    val listener = application.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES)

    val events = collectPropertyChangeEvents(properties)
    // With no visible property change, the snapshot is swapped directly, without switching thread
    // or taking a write action.
    if (events.isEmpty()) {
      internalUpdateProperties(properties)
      return
    }

    if (LOG.isTraceEnabled) {
      val seed = 73268534571137L.toInt()
      LOG.trace(decryptString(687470296, -687440784, seed) + fileId + decryptString(687470297, 687470182, seed) + properties)
    }

    // Listeners expect VFS events on the UI thread under a write lock. invokeAndWaitIfNeeded
    // blocks the caller until the swap is done, so the snapshot is replaced before
    // updateProperties returns.
    UIUtil.invokeAndWaitIfNeeded(Runnable {
      if (LOG.isTraceEnabled) {
        val seed = 34118018003286L.toInt()
        LOG.trace(decryptString(-1202194649, -1202219977, seed) + fileId + decryptString(-1202194650, -1202214031, seed) + properties)
      }

      application.runWriteAction(Runnable {
        // before must see the old snapshot and after the new one, which is why the swap sits
        // between the two calls.
        listener.before(events)
        internalUpdateProperties(properties)
        listener.after(events)
      })
    })
  }

  /**
   * Returns an empty list when there is no cached snapshot or the new one is null, so first
   * arrivals and removals raise no events. Only name and writability are compared; each change
   * produces one event with a null requestor, old value and new value.
   */
  private fun collectPropertyChangeEvents(properties: RdFileProperties?): List<VFilePropertyChangeEvent> {
    val seed = 94619972573886L.toInt()
    fileProperties?.let { cachedProperties ->
      if (properties != null) {
        val events: MutableList<VFilePropertyChangeEvent> = ArrayList()
        if (cachedProperties.name != properties.name) {
          LOG.debug { decryptString(1843043553, 1843043458, seed) + url + decryptString(1843043552, 1843059229, seed) + cachedProperties.name + decryptString(1843043555, 1843064777, seed) + properties.name }
          events.add(VFilePropertyChangeEvent(null, this, decryptString(1843043554, -1843060171, seed), cachedProperties.name, properties.name))
        }
        if (cachedProperties.isWritable != properties.isWritable) {
          LOG.debug { decryptString(1843043581, 1843068526, seed) + url + decryptString(1843043580, -1843062359, seed) + cachedProperties.isWritable + decryptString(1843043583, 1843058189, seed) + properties.isWritable }
          events.add(
            VFilePropertyChangeEvent(
              null,
              this,
              decryptString(1843043582, 1843053199, seed),
              cachedProperties.isWritable,
              properties.isWritable,
            )
          )
        }

        return Collections.unmodifiableList(events)
      }
    }

    return emptyList()
  }

  override fun getName(): String {
    return getProperties().name
  }

  override fun getFileSystem(): ThinClientVirtualFileSystem {
    return vfs
  }

  override fun getPath(): String {
    return getProperties().path
  }

  override fun getUrl(): String {
    return VirtualFileManager.constructUrl(vfs.protocol, path)
  }

  /**
   * Uses the shorter FAST_TIMEOUT wait. It falls back to ThinClientFileType when no snapshot
   * arrives, when the snapshot has no file type, or when fromModel yields null.
   */
  override fun getAssignedFileType(): FileType {
    val props = tryGetProperties(FAST_TIMEOUT)
    if (props != null) {
      val fileTypeModel = props.fileType
      if (fileTypeModel != null) {
        return fileTypeModel.fromModel() ?: ThinClientFileType
      }
    }

    return ThinClientFileType
  }

  /**
   * Tries sources in order: the current snapshot's content, then the constructor's content (once
   * only), and last a full read from the file system stream. The last step logs a warning with a
   * stack trace.
   */
  override fun contentsToByteArray(): ByteArray {
    this.fileProperties?.let {
      val content = it.content
      if (content != null)
        return content
    }

    val content = initialContent.getAndSet(null)
    if (content != null)
      return content

    LOG.warn(decryptString(-747165814, 747160807, 136982939771343L.toInt()), Throwable())
    return inputStream.readAllBytes()
  }

  override fun getLength(): Long {
    return getProperties().length
  }

  override fun isWritable(): Boolean {
    return getProperties().isWritable
  }

  override fun isDirectory(): Boolean {
    return false
  }

  /**
   * A missing snapshot after an update counts as invalid.
   */
  override fun isValid(): Boolean {
    if (initialIsValid) {
      return true
    }

    return fileProperties?.isValid ?: false
  }

  override fun getParent(): Nothing? {
    return null
  }

  override fun getChildren(): Array<VirtualFile?> {
    return emptyArray<VirtualFile?>()
  }

  /**
   * Follows the loaded document's stamp, or 0 when no document is cached for this file.
   */
  override fun getModificationStamp(): Long {
    return FileDocumentManager.getInstance().getCachedDocument(this)?.modificationStamp ?: 0L
  }

  override fun getTimeStamp(): Long {
    return 0L
  }

  /**
   * No-op: the file is refreshed only by pushed snapshots, so postRunnable is never run.
   */
  override fun refresh(
    asynchronous: Boolean,
    recursive: Boolean,
    postRunnable: Runnable?,
  ) {
  }

  /**
   * Only logs a warning; the name is unchanged and the caller gets no error.
   */
  override fun rename(requestor: Any, newName: String) {
    invalidOperation(decryptString(-617109096, 617103281, 112707914674129L.toInt()))
  }

  override fun getInputStream(): InputStream {
    return vfs.getInputStream(fileId)
  }

  /**
   * Unlike rename and setBinaryContent, which only warn, this throws.
   */
  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
    throw UnsupportedOperationException()
  }

  override fun setBinaryContent(
    content: ByteArray,
    newModificationStamp: Long,
    newTimeStamp: Long,
  ) {
    invalidOperation(decryptString(1814031091, -1814025074, 55956647963836L.toInt()))
  }

  override fun setBinaryContent(
    content: ByteArray,
    newModificationStamp: Long,
    newTimeStamp: Long,
    requestor: Any?,
  ) {
    invalidOperation(decryptString(243164860, -243156273, 81733470806257L.toInt()))
  }

  /**
   * Reading path goes through getProperties, so this warning can wait for a snapshot or throw if
   * none arrives.
   */
  private fun invalidOperation(action: String) {
    val seed = 6415220546475L.toInt()
    LOG.warn(decryptString(-1460593177, 1460586941, seed) + action + decryptString(-1460593192, 1460579552, seed) + path)
  }

  override fun toString(): String {
    return decryptString(-2091493699, 2091483848, 26678245347535L.toInt()) + presentableUrl
  }

  companion object {
    /**
     * Parallel slot tables: the first holds the masked strings filled by unpackStrings, and the
     * second caches each result of decryptString by the same slot.
     */
    private val encryptedStrings = arrayOfNulls<String>(37)
    private val decryptedStrings = arrayOfNulls<String>(37)

    init {
      // Each packed table is a run of length-prefixed entries masked with the table's key
      val next = unpackStrings("", 3, 35, 0)
      unpackStrings("", 18, 101, next)
    }

    private val LOG = Logger.getInstance(ThinClientVirtualFile::class.java)

    /**
     * Default wait, in milliseconds, for a snapshot in tryGetProperties.
     */
    private const val TIMEOUT: Long = 3000L
    private const val FAST_TIMEOUT: Long = 500L

    /**
     * The first entry's length is given. Each later length is read from the char just before that
     * entry. Every char is XORed with key and a mask that cycles over seven positions. Returns the
     * next free slot.
     */
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var slot = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor unpackMask(i % 7))).toChar()
        }
        encryptedStrings[slot++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return slot
        length = packed[offset].code
        offset++
      }
    }

    private fun unpackMask(position: Int): Int = when (position) {
      0 -> 52
      1 -> 31
      2 -> 119
      3 -> 5
      4 -> 2
      5 -> 126
      else -> 104
    }

    /**
     * The slot comes from index, seed and a constant, kept to 16 bits. After the first lookup the
     * cached string is returned.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0x653) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first char, passed through substitution, gives a shift that is taken from both running
      // keys.
      val shift = substitution(chars[0].code and 0xff)
      val mixed = key xor seed
      // Even positions start from the low byte of key xor seed, and odd positions from the next
      // byte. Each is lowered by the shift and wrapped into 0 to 255; for example, 20 minus a
      // shift of 30 becomes 246.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // Rotates the 8-bit key right by three and mixes in the char just decoded, so each
          // position depends on the earlier chars of the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * Maps the low byte of the first char to the shift used by decryptString.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 245; 1 -> 180; 2 -> 119; 3 -> 162; 4 -> 124; 5 -> 67; 6 -> 76; 7 -> 183
      8 -> 72; 9 -> 92; 10 -> 163; 11 -> 70; 12 -> 234; 13 -> 14; 14 -> 58; 15 -> 21
      16 -> 171; 17 -> 165; 18 -> 100; 19 -> 75; 20 -> 53; 21 -> 63; 22 -> 2; 23 -> 66
      24 -> 69; 25 -> 184; 26 -> 147; 27 -> 214; 28 -> 127; 29 -> 156; 30 -> 199; 31 -> 25
      32 -> 135; 33 -> 190; 34 -> 101; 35 -> 211; 36 -> 98; 37 -> 128; 38 -> 157; 39 -> 11
      40 -> 243; 41 -> 148; 42 -> 239; 43 -> 109; 44 -> 255; 45 -> 28; 46 -> 32; 47 -> 33
      48 -> 16; 49 -> 114; 50 -> 197; 51 -> 182; 52 -> 149; 53 -> 134; 54 -> 138; 55 -> 46
      56 -> 50; 57 -> 112; 58 -> 106; 59 -> 179; 60 -> 97; 61 -> 189; 62 -> 191; 63 -> 161
      64 -> 177; 65 -> 104; 66 -> 248; 67 -> 185; 68 -> 99; 69 -> 3; 70 -> 91; 71 -> 194
      72 -> 202; 73 -> 27; 74 -> 49; 75 -> 238; 76 -> 84; 77 -> 90; 78 -> 55; 79 -> 216
      80 -> 247; 81 -> 188; 82 -> 133; 83 -> 168; 84 -> 164; 85 -> 22; 86 -> 110; 87 -> 83
      88 -> 221; 89 -> 54; 90 -> 118; 91 -> 8; 92 -> 95; 93 -> 253; 94 -> 223; 95 -> 181
      96 -> 9; 97 -> 24; 98 -> 146; 99 -> 244; 100 -> 218; 101 -> 254; 102 -> 17; 103 -> 5
      104 -> 215; 105 -> 81; 106 -> 235; 107 -> 132; 108 -> 176; 109 -> 206; 110 -> 59; 111 -> 73
      112 -> 251; 113 -> 37; 114 -> 18; 115 -> 38; 116 -> 103; 117 -> 64; 118 -> 233; 119 -> 0
      120 -> 47; 121 -> 220; 122 -> 15; 123 -> 167; 124 -> 137; 125 -> 169; 126 -> 94; 127 -> 204
      128 -> 57; 129 -> 30; 130 -> 71; 131 -> 172; 132 -> 61; 133 -> 102; 134 -> 136; 135 -> 224
      136 -> 80; 137 -> 29; 138 -> 227; 139 -> 111; 140 -> 230; 141 -> 123; 142 -> 212; 143 -> 229
      144 -> 201; 145 -> 213; 146 -> 144; 147 -> 142; 148 -> 131; 149 -> 105; 150 -> 187; 151 -> 56
      152 -> 65; 153 -> 4; 154 -> 68; 155 -> 139; 156 -> 129; 157 -> 160; 158 -> 20; 159 -> 85
      160 -> 140; 161 -> 159; 162 -> 193; 163 -> 153; 164 -> 74; 165 -> 87; 166 -> 150; 167 -> 217
      168 -> 39; 169 -> 240; 170 -> 237; 171 -> 154; 172 -> 36; 173 -> 43; 174 -> 249; 175 -> 19
      176 -> 77; 177 -> 93; 178 -> 205; 179 -> 86; 180 -> 155; 181 -> 209; 182 -> 108; 183 -> 40
      184 -> 10; 185 -> 228; 186 -> 52; 187 -> 231; 188 -> 31; 189 -> 51; 190 -> 120; 191 -> 13
      192 -> 1; 193 -> 192; 194 -> 122; 195 -> 79; 196 -> 166; 197 -> 12; 198 -> 250; 199 -> 126
      200 -> 241; 201 -> 41; 202 -> 117; 203 -> 225; 204 -> 45; 205 -> 82; 206 -> 88; 207 -> 89
      208 -> 130; 209 -> 107; 210 -> 145; 211 -> 186; 212 -> 195; 213 -> 42; 214 -> 178; 215 -> 35
      216 -> 44; 217 -> 60; 218 -> 115; 219 -> 7; 220 -> 222; 221 -> 152; 222 -> 174; 223 -> 226
      224 -> 48; 225 -> 6; 226 -> 200; 227 -> 23; 228 -> 210; 229 -> 113; 230 -> 173; 231 -> 170
      232 -> 236; 233 -> 198; 234 -> 143; 235 -> 96; 236 -> 232; 237 -> 151; 238 -> 208; 239 -> 207
      240 -> 121; 241 -> 252; 242 -> 219; 243 -> 34; 244 -> 78; 245 -> 125; 246 -> 175; 247 -> 246
      248 -> 26; 249 -> 116; 250 -> 242; 251 -> 203; 252 -> 62; 253 -> 158; 254 -> 141
      else -> 196
    }
  }
}
