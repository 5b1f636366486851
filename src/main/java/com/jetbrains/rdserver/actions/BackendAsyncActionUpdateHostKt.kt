/*
 * Collects the presentation and children models of backend actions from a suspending update
 * session's caches, as ActionIdAndPresentationModel and GroupIdAndChildrenModel lists.
 * dumpUpdateSessionCaches visits every cached entry, gives each kept action an id, and sends the
 * entry by its cache key into the presentation, children or inline-action list. Groups that had
 * children but no cached presentation are then updated concurrently. checkResultForTargetGroup
 * logs an error when the requested group yields nothing, or when some of its groups got no
 * children entry. Cache keys, log messages and a separator come from a string table that segments
 * builds once and decodeString decodes on first use and caches.
 */
@file:JvmName("BackendAsyncActionUpdateHostKt")

package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionConstraintModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-character key used when splitting the string table into segments.
private val SEGMENT_KEY = intArrayOf(117, 15, 124, 37, 12, 26, 12)

// Start offsets for decoding a table entry, chosen by its first character.
private val STRING_OFFSETS = intArrayOf(
  249, 173, 42, 14, 87, 49, 159, 121, 64, 130, 146, 177, 135, 99, 164, 73,
  166, 247, 155, 252, 129, 255, 106, 52, 110, 224, 15, 80, 175, 109, 91, 94,
  215, 150, 11, 216, 85, 54, 186, 74, 231, 243, 160, 134, 149, 210, 86, 83,
  226, 117, 185, 213, 116, 193, 26, 196, 237, 63, 60, 124, 102, 66, 96, 21,
  197, 125, 82, 13, 148, 88, 20, 171, 131, 112, 167, 140, 245, 59, 153, 107,
  223, 76, 128, 4, 206, 70, 89, 190, 50, 192, 5, 126, 25, 219, 81, 22,
  8, 195, 31, 39, 184, 47, 211, 62, 79, 105, 242, 170, 207, 174, 114, 37,
  229, 92, 254, 103, 111, 41, 232, 108, 201, 61, 203, 204, 136, 228, 220, 44,
  182, 24, 212, 138, 156, 120, 65, 172, 45, 36, 122, 19, 157, 179, 16, 32,
  221, 250, 58, 9, 244, 0, 208, 33, 113, 234, 187, 145, 251, 236, 239, 98,
  3, 188, 46, 127, 227, 240, 235, 241, 202, 75, 199, 194, 230, 218, 51, 55,
  7, 2, 34, 115, 1, 56, 97, 238, 71, 200, 23, 217, 158, 198, 6, 57,
  176, 151, 152, 162, 43, 18, 119, 27, 38, 142, 30, 248, 139, 29, 12, 53,
  69, 48, 132, 205, 246, 144, 17, 40, 77, 147, 141, 35, 78, 163, 222, 214,
  104, 183, 95, 10, 154, 28, 84, 100, 178, 191, 225, 143, 209, 137, 233, 168,
  67, 253, 68, 118, 101, 93, 123, 90, 181, 180, 72, 165, 161, 189, 133, 169
)

/**
 * XORs each char in place with the seed combined with SEGMENT_KEY, which repeats every 7
 * positions, then interns the result so equal strings share one instance.
 */
private fun decryptSegment(segment: String, seed: Int): String {
  val chars = segment.toCharArray()
  var index = 0
  do {
    chars[index] = (chars[index].code xor (seed xor SEGMENT_KEY[index % 7])).toChar()
    index++
  } while (index < chars.size)
  return String(chars).intern()
}

/**
 * Splits the blob into up to 16 segments, each preceded by a char whose code gives the segment's
 * length. After one blob ends, the loop switches once to a second blob with its own first length
 * and seed, and stops when that blob ends too.
 */
private val segments: Array<String?> = run {
  val table = arrayOfNulls<String>(16)
  var count = 0
  var blob = ""
  var length = blob.length
  var segmentLength = 'W'.code
  var position = -1
  var seed = 99
  var lastBlob = false
  while (true) {
    // The pre-increment steps over the length char before this segment; starting position at -1
    // makes the first segment begin at 0.
    position++
    table[count++] = decryptSegment(blob.substring(position, position + segmentLength), seed)
    position += segmentLength
    if (position < length) {
      segmentLength = blob[position].code
    } else if (lastBlob) {
      break
    } else {
      blob = ""
      length = blob.length
      segmentLength = '\u001a'.code
      position = -1
      seed = 102
      lastBlob = true
    }
  }
  table
}

/**
 * Decoded entries, indexed by the same slot as segments; a null slot has not been decoded yet.
 */
private val decodedStrings = arrayOfNulls<String>(16)

// Decodes an entry of the string table once and caches it.
private fun decodeString(index: Int, seed: Int, salt: Int): String {
  // The slot is index and salt XOR a constant, masked to 16 bits; it must fall in 0..15, the size
  // of both tables, or the lookups throw.
  val slot = (index xor salt xor 0xfffffcc0.toInt()) and 0xffff
  val cached = decodedStrings[slot]
  if (cached != null) return cached
  val chars = segments[slot]!!.toCharArray()
  // The low byte of the first stored char picks a start offset from STRING_OFFSETS, so the keys
  // also depend on the stored data.
  val offset = STRING_OFFSETS[chars[0].code and 0xff]
  val mixed = seed xor salt
  // seed xor salt supplies two key bytes: the low byte for even positions and the next byte for
  // odd ones. Each is reduced by offset and wrapped into 0..255; for example, a low byte of 10
  // with offset 14 gives -4, which wraps to 252.
  var evenKey = (mixed and 0xff) - offset
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - offset
  if (oddKey < 0) oddKey += 256
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // After each char is decoded, its key is rotated right by 3 within 8 bits and mixed with the
      // decoded char, so each output depends on all earlier chars of the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    } else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  // Later calls for the same slot return this instance without decoding again; the cache is a
  // plain array with no locking.
  val decoded = String(chars).intern()
  decodedStrings[slot] = decoded
  return decoded
}

/**
 * Shared logger named after BackendAsyncActionHost, used below for the target-group checks.
 */
internal val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Key for attaching a list of actions as user data; its name comes from the string table, so it is
 * decoded when this file's top-level properties are initialised.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
  Key.create(decodeString(-662689920 - 10913, -662689920 - 26277, 110918193119249L.toInt()))

/**
 * Returns presentations, children lists and inline-action lists, in that Triple order. Separators,
 * EmptyAction, CompositeIdWrapperGroup and FrontendOnly actions are skipped; any other action,
 * including one with no behavior spec, is kept.
 */
suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // Fetched once before visiting, so every id fallback in the loop uses the same holder.
  val dynamicIdsHolder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  // presentationSet records ids that already have a presentation; childrenMap maps group ids back
  // to their actions for the concurrent update and the target-group check.
  val presentationSet = HashSet<String>()
  val childrenMap = HashMap<String, AnAction>()
  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()
  updateSession.visitCaches { action, key, value ->
    if (action !is Separator) {
      if (action !is EmptyAction) {
        if (action !is CompositeIdWrapperGroup) {
          val behaviorSpec = action as? ActionRemoteBehaviorSpecification
          val behavior = behaviorSpec?.behavior
          if (behavior != ActionRemoteBehavior.FrontendOnly) {
            // The id falls back in order: the provider's id, then an ActionWithMergeId mergeId,
            // then an id the holder creates.
            val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId ?: dynamicIdsHolder.getOrCreateId(action)

            val salt = 131057705854325L.toInt()
            when (key) {
              // Branch for entries whose value is the action's Presentation.
              decodeString(-1073725440 + -(-6591).toChar().code, 1073725440 + (-1173).toChar().code, salt) -> {
                val presentation = value as Presentation
                val toModel = presentation.toModel(action)
                presentationResult.add(ActionIdAndPresentationModel(id, toModel))
                presentationSet.add(id)

                // Without inline actions the visitor returns for this entry only, after the
                // presentation is already recorded; inline actions the converter maps to null are
                // dropped.
                val clientInlineActions = presentation.getClientProperty(ActionUtil.INLINE_ACTIONS) as List<AnAction>? ?: return@visitCaches

                val inlineActionModels = clientInlineActions.mapNotNull { inlineAction ->
                  return@mapNotNull converter.createModel(inlineAction, options)
                }
                inlineActions.add(GroupIdAndChildrenModel(id, inlineActionModels, emptyList<ActionConstraintModel?>()))
              }

              // Branch for entries whose value is the group's child list.
              decodeString(-1073725440 + -(-6590).toChar().code, -1073725440 + -(-9920).toChar().code, salt) -> {
                val group = action as? DefaultActionGroup
                // Constraints are collected only for DefaultActionGroup. One is added just when a
                // child's model is non-null, so the two lists stay aligned, though a constraint
                // itself may be null.
                val children: MutableList<ActionConstraintModel?>? = if (group != null) ArrayList() else null
                val userData: List<AnAction> = value as List<AnAction>

                val userDataModels = userData.mapNotNull { childAction ->
                  val behaviorSpec = childAction as? ActionRemoteBehaviorSpecification
                  when (behaviorSpec?.behavior) {
                    // FrontendOnly children are dropped, matching the filter on the visited action
                    // itself.
                    ActionRemoteBehavior.FrontendOnly -> null
                    else -> converter.createModel(childAction, options)?.also {
                      if (group != null && children != null) {
                        children.add(group.getConstraints(childAction)?.toModel())
                      }
                    }
                  }
                }
                childrenResult.add(GroupIdAndChildrenModel(id, userDataModels, children ?: emptyList<ActionConstraintModel?>()))
                // Recording the action lets the step below compute its presentation and lets the
                // target-group check find it.
                childrenMap[id] = action
              }
              else -> {}
            }
          }
        }
      }
    }
  }

  // Groups without a cached presentation get one computed concurrently.
  coroutineScope {
    // Only groups visited for children but never for a presentation are updated. Each runs in its
    // own async child, and the results are appended to presentationResult in filtered order once
    // all have completed.
    childrenResult.filter { model -> return@filter !presentationSet.contains(model.id) }.map { model ->
      return@map async {
        // getValue cannot miss, because the children branch stores every childrenResult id in
        // childrenMap.
        val group = childrenMap.getValue(model.id)
        ActionIdAndPresentationModel(model.id, updateSession.presentation(group).toModel(group))
      }
    }.awaitAll().toCollection(presentationResult)
  }
  // The check runs only when a target group is given, and it only logs; the returned lists are
  // unchanged.
  if (targetGroup != null) checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  return Triple(presentationResult, childrenResult, inlineActions)
}

private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: List<ActionIdAndPresentationModel>,
  children: List<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>
) {
  val salt = 47438309234537L.toInt()
  if (presentations.isEmpty() && children.isEmpty()) {
    // A CompositeIdWrapperGroup's own id is preferred; otherwise the provider's id, which may be
    // null and then appears as null in the message.
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    val name = targetGroup.javaClass.getName()
    LOG.error(decodeString(-395438190 - 11239, -395438190 - 9324, salt) + name + decodeString(-395438190 - 11240, 395438190 + 26452, salt) + id)
  }
  else {
    // The groups checked are the wrapped actions of a CompositeIdWrapperGroup, or else the target
    // itself.
    val iterable = (targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup)
    // Only ActionGroup members are checked; plain actions in the wrapper's list are ignored.
    val passAction = iterable.asSequence().filterIsInstance<ActionGroup>()
    val name = passAction.mapNotNull { group ->
      val id = BackendActionIdProvider.getId(group, session)
      // A group counts as missing when its provider id has no entry in childrenMap; a null
      // provider id gives null here, so such groups are never reported.
      return@mapNotNull if (childrenMap[id] == null) id else null
    }.joinToString(decodeString(-395438190 - 11238, -395438190 - 18343, salt))
    // An empty joined string means every checked group had a children entry, so nothing is logged.
    if (name.isNotEmpty()) {
      LOG.error(decodeString(-395438190 - 11235, 395438190 + 30400, salt) + name)
    }
  }
}
