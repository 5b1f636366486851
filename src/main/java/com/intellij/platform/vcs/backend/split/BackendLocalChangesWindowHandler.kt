/*
 * Keeps a remote tree of local VCS changes in step with the project's change list manager for one
 * client session. Change list events go through a merging queue, while grouping changes rebuild at
 * once; each rebuild builds a Swing tree with TreeModelBuilder and walks it into `Node` records
 * with integer ids. It then diffs those ids against `model.tree.nodes`, removing stale items and
 * adding new ones before setting the roots. The id-to-node map filled by each rebuild serves
 * `showDiff` and `getNodeById`, and the companion decodes the class's stored strings.
 */
package com.intellij.platform.vcs.backend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.vcs.VcsBundle
import com.intellij.openapi.vcs.changes.Change
import com.intellij.openapi.vcs.changes.ChangeListAdapter
import com.intellij.openapi.vcs.changes.ChangeListManager
import com.intellij.openapi.vcs.changes.ChangeListManagerImpl
import com.intellij.openapi.vcs.changes.actions.diff.ShowDiffAction
import com.intellij.openapi.vcs.changes.ui.ChangesBrowserNode
import com.intellij.openapi.vcs.changes.ui.ChangesGroupingSupport
import com.intellij.openapi.vcs.changes.ui.ChangesTree
import com.intellij.openapi.vcs.changes.ui.ChangesViewContentManager
import com.intellij.openapi.vcs.changes.ui.TreeModelBuilder
import com.intellij.util.ui.tree.TreeUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.LocalChangesWindowModel
import com.jetbrains.rd.ide.model.RdLocalChangesItem
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeNode

internal class BackendLocalChangesWindowHandler(
  private val session: ClientProjectSession,
  lifetime: Lifetime,
  val model: LocalChangesWindowModel,
) {

  /**
   * Ends with `lifetime`, which unregisters the change list listener and disposes the queue.
   */
  private val disposable = lifetime.createNestedDisposable()
  /**
   * Merges updates arriving within 300 ms; the `true` argument makes the queue active from
   * construction.
   */
  private val queue = MergingUpdateQueue(decryptString(-1801426080 - 4073, -1801426080 - 6387, 35414498901546L.toInt()), 300, true,
                                         null, disposable)
  val groupingSupport = ChangesGroupingSupport(session.project, this, false)

  /**
   * Only ever incremented, so each node created by a rebuild gets an id above every id issued
   * before.
   */
  private var lastNodeId: Int = 0
  /**
   * Replaced as a whole on each rebuild and holds only non-helper nodes.
   */
  private var idToDataMap = mapOf<Int, ChangesBrowserNode<*>>()
  /**
   * Node models from the previous rebuild, used as the base when trying to keep ids stable.
   */
  private var roots = listOf<Node>()

  init {
    // Ids that are unknown, belong to helper nodes or point to a node whose user object is not a
    // `Change` are silently ignored.
    model.showDiff.set { nodeId ->
      val change = (idToDataMap[nodeId]?.userObject as? Change) ?: return@set
      ShowDiffAction.showDiffForChange(session.project, listOf(change))
    }

    groupingSupport.setGroupingKeysOrSkip(ChangesTree.DEFAULT_GROUPING_KEYS.toSet())
    // A grouping change rebuilds right away rather than through the queue.
    groupingSupport.addPropertyChangeListener { rebuildTree() }

    ChangeListManager.getInstance(session.project).addChangeListListener(object : ChangeListAdapter() {
      override fun changeListsChanged() {
        // Bursts of change list events collapse into a single queued rebuild.
        scheduleUpdate()
      }
    }, disposable)

    // The first tree and title are published synchronously during construction.
    rebuildTree()
    updateTitle()
  }

  /**
   * Returns null for helper nodes and for ids dropped by a later rebuild.
   */
  fun getNodeById(id: Int): ChangesBrowserNode<*>? {
    return idToDataMap[id]
  }

  private fun scheduleUpdate() {
    // Every update uses the same identity, so the queue merges a pending one with a new one and
    // runs the body once.
    queue.queue(Update.create(decryptString(718918950 - 25865, -718918950 - -25707, 27286646117702L.toInt())) {
      rebuildTree()
      updateTitle()
    })
  }

  private fun updateTitle() {
    val content = ChangesViewContentManager.getInstance(session.project)
      .findContent(decryptString(-1834586790 - -(-30838).toChar().code, 1834586790 - 26049, 125248001724860L.toInt()))
    // Falls back to a bundle message when no matching content is registered.
    val title = content?.displayName
                ?: VcsBundle.message(decryptString(-1834586790 - -(-30837).toChar().code, -1834586790 - -21665, 125248001724860L.toInt()))
    model.title.set(title)
  }

  private fun rebuildTree() {
    // Runs under the session's client id so per-client services answer for this client.
    ClientId.withClientId(session.clientId) {
      val changeListManager = ChangeListManagerImpl.getInstanceImpl(session.project)

      val treeModelBuilder = TreeModelBuilder(session.project, groupingSupport.grouping)
        .setChangeLists(changeListManager.changeLists, false, null)
        .setLocallyDeletedPaths(changeListManager.deletedFiles)
        .setModifiedWithoutEditing(changeListManager.modifiedWithoutEditing)
        .setSwitchedFiles(changeListManager.switchedFilesMap)
        .setSwitchedRoots(changeListManager.switchedRoots)
        .setLockedFolders(changeListManager.lockedFolders)
        .setLogicallyLockedFiles(changeListManager.logicallyLockedFolders)
        .setUnversioned(changeListManager.unversionedFilesPaths)

      val treeModel = treeModelBuilder.build()

      val rootsList = mutableListOf<Node>()
      val nodesMap = mutableMapOf<TreeNode, Node>()
      val lookupMap = mutableMapOf<Int, Node>()
      val renderer = NodeModelRenderer(session.project)

      // Pre-order walk visits a parent before its children, so `nodesMap[node.parent]` is already
      // filled; children of the skipped root have no entry and become roots. Example: root →
      // change list → file gives the change list id n+1 in `rootsList` and the file id n+2 as its
      // child.
      for (node in TreeUtil.treeNodeTraverser(treeModel.root as DefaultMutableTreeNode).preOrderDfsTraversal()) {
        node as ChangesBrowserNode<*>
        if (node == treeModel.root) continue
        // Pre-increment, so the first node after construction gets id 1.
        lastNodeId++
        val id = lastNodeId
        val presentation = node.toPresentationModel(renderer)
        val currentNodeModel = Node(id, presentation)
        nodesMap[node] = currentNodeModel
        lookupMap[id] = currentNodeModel

        val parentNodeModel = nodesMap[node.parent]
        if (parentNodeModel == null) {
          rootsList.add(currentNodeModel)
        }
        else {
          parentNodeModel.children.add(currentNodeModel)
        }
      }

      // Both calls get the previous roots before any id is read into the maps and diffs below.
      tryReuseOldIds(roots, rootsList)
      tryReuseOldLeafNodes(roots, rootsList)
      this@BackendLocalChangesWindowHandler.roots = rootsList

      val newIdToDataMap = mutableMapOf<Int, ChangesBrowserNode<*>>()
      for ((node, nodeModel) in nodesMap.entries) {
        val changesNode = node as ChangesBrowserNode<*>
        // Helper nodes stay in the remote tree but cannot be resolved back to a backend node.
        if (nodeModel.presentation.isHelperNode) continue
        val oldNode = newIdToDataMap.put(nodeModel.nodeId, changesNode)
        // Runs only with JVM assertions enabled; it reports a second node stored under an id
        // already used.
        assert(oldNode == null) {
          decryptString(1559077650 + (-3510).toChar().code, -1559077650 + -(-6406).toChar().code, 83431298871308L.toInt()) +
          nodeModel +
          decryptString(1559077650 + (-3509).toChar().code, -1559208720 - -(-11397).toChar().code, 83431298871308L.toInt()) +
          oldNode
        }
      }
      idToDataMap = newIdToDataMap

      // Both difference sets are built before `model.tree.nodes` is changed, so removing keys
      // cannot affect them. Example: old {1,2,3}, new {2,3,4} removes 1 and puts 4, while 2 and 3
      // keep their existing items.
      val newNodes = nodesMap.values.mapTo(mutableSetOf(), { it.nodeId })
      val oldNodes = model.tree.nodes.keys
      val nodesToCreate = newNodes - oldNodes
      val nodesToDelete = oldNodes - newNodes

      for (nodeId in nodesToDelete) {
        model.tree.nodes.remove(nodeId)
      }

      for (nodeId in nodesToCreate) {
        val node = lookupMap[nodeId]!!
        // Child ids refer to nodes of this same rebuild, so they are put into the model in the
        // same pass.
        model.tree.nodes.put(nodeId, RdLocalChangesItem(
          node.children.map { it.nodeId },
          node.presentation.text,
          node.presentation.icon,
          node.presentation.isHelperNode,
          node.presentation.backgroundColor,
        ))
      }

      // Roots are set last, after every item they refer to has been put.
      model.tree.roots.set(rootsList.map { it.nodeId })
    }
  }

  // Strings are kept encoded in the class and decoded on first use.
  private companion object {
    /**
     * Indexed by the low byte of an entry's first char in `decryptString`.
     */
    private val CHAR_SHIFTS = intArrayOf(
      165, 66, 240, 112, 189, 116, 73, 53, 105, 131,
      204, 216, 78, 108, 136, 115, 153, 77, 95, 49,
      62, 40, 158, 169, 47, 141, 72, 146, 140, 69,
      157, 26, 243, 151, 58, 220, 93, 65, 75, 180,
      219, 226, 85, 110, 43, 51, 163, 173, 80, 23,
      21, 4, 187, 238, 129, 88, 170, 200, 114, 215,
      229, 186, 218, 182, 94, 121, 192, 28, 197, 12,
      239, 45, 249, 48, 233, 5, 37, 120, 6, 174,
      168, 245, 132, 126, 234, 33, 254, 201, 133, 60,
      92, 25, 156, 181, 19, 32, 142, 3, 138, 2,
      123, 1, 39, 195, 107, 106, 247, 255, 101, 18,
      213, 147, 193, 222, 209, 11, 196, 109, 139, 199,
      9, 50, 13, 7, 178, 0, 190, 148, 44, 198,
      253, 61, 41, 208, 236, 10, 83, 99, 235, 76,
      16, 128, 175, 202, 154, 96, 194, 70, 17, 248,
      90, 188, 42, 225, 119, 221, 59, 224, 46, 68,
      79, 84, 55, 242, 251, 14, 214, 237, 125, 52,
      29, 103, 113, 56, 205, 164, 98, 111, 8, 31,
      124, 166, 127, 172, 91, 159, 246, 184, 203, 36,
      64, 185, 24, 231, 241, 191, 82, 152, 227, 57,
      149, 102, 206, 54, 211, 230, 34, 135, 87, 27,
      100, 143, 145, 144, 210, 63, 207, 167, 104, 20,
      223, 118, 155, 117, 161, 22, 171, 97, 71, 160,
      35, 74, 183, 162, 212, 134, 177, 67, 89, 252,
      244, 81, 30, 38, 179, 15, 176, 250, 86, 228,
      130, 217, 232, 150, 137, 122,
    )

    /**
     * Entries after the first unmasking stage; `stringCache` holds the fully decoded text per
     * slot.
     */
    private val stringTable: Array<String?>
    private val stringCache: Array<String?>

    init {
      // Sixteen slots; the blobs must yield no more entries than that.
      val table = arrayOfNulls<String>(16)
      var count = 0
      // Each blob holds length-prefixed entries, the first entry's length is given separately.
      val blobs = arrayOf("", "")
      val firstLengths = intArrayOf(7, 24)
      val blobKeys = intArrayOf(94, 43)
      for (blob in blobs.indices) {
        val data = blobs[blob]
        var length = firstLengths[blob]
        // Starts at -1 so the first increment lands on index 0; later increments skip the length
        // char read at the loop's end.
        var position = -1
        while (true) {
          position++
          val chars = data.substring(position, position + length).toCharArray()
          var index = 0
          do {
            val positionKey = when (index % 7) {
              0 -> 92
              1 -> 106
              2 -> 47
              3 -> 41
              4 -> 56
              5 -> 10
              else -> 36
            }
            // Each char is XORed with the blob key combined with a key that repeats every seven
            // positions.
            chars[index] = (chars[index].code xor (blobKeys[blob] xor positionKey)).toChar()
            index++
          }
          while (index < chars.size)
          table[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          // The char following an entry gives the next entry's length.
          length = data[position].code
        }
      }
      stringTable = table
      stringCache = arrayOfNulls(16)
    }

    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // Slot is the low 16 bits of `id xor key xor 0x255e` and must fall below 16.
      val slot = (id xor key xor 0x255e) and 0xffff
      // Each slot is decoded once and served from the cache afterwards.
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        val shift = CHAR_SHIFTS[chars[0].code and 0xff]
        val mixed = salt xor key
        // The low byte of `salt xor key` seeds the even-position key and the next byte seeds the
        // odd one, each lowered by the shift and wrapped into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three and mixes in the decoded char. Example: key
            // 0x10 rotates to 0x02, and XOR with 0x41 gives 0x43.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }

}
