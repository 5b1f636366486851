/*
 * Hooks the IDE's action-update pipeline on a thin-client frontend. When
 * FrontendActionUpdateInterceptor reports the new update mode, every hook forwards to that
 * interceptor. Otherwise, this class decides whether fast updates are allowed and how action
 * groups are expanded. For groups the ActionGroupExpansionStrategy delegates, expansion goes
 * through FrontendAsyncActionHost, either by action id or by expanding locally and then awaiting
 * pending requests. The nested Listener reaches the shared strategy through the service returned
 * by getInstance. Registry keys, place names and error text are held in EncodedStrings and decoded
 * lazily, with each result cached.
 */
package com.jetbrains.thinclient.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionGroupWrapper
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.platform.util.getFrontendAppSession
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.FrontendActionUpdateInterceptor
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import com.jetbrains.thinclient.editors.gutter.TextAnnotationPopupExpansionInterceptor

/**
 * Registered as the application's ActionUpdaterInterceptor service, and getInstance casts that
 * service back to this class.
 */
class ThinClientActionUpdaterInterceptor : ActionUpdaterInterceptor {

  /**
   * The Listener reaches this field through getInstance, so registration notices reach only the
   * instance held by the registered service.
   */
  private val strategy = ActionGroupExpansionStrategy()
  /**
   * Receives every hook while the new update mode is enabled.
   */
  private val newInterceptor = FrontendActionUpdateInterceptor()

  /**
   * The checks run in a fixed order and the first match wins. For example, with a project, a
   * delegated group and a popup place, the result is false.
   */
  override fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return true
    }
    // The registry flag defaults to false, so fast updates stay off unless the flag is set.
    if (!Registry.`is`(interceptorStrings.get(-377145680, -377148189, 377157623), false)) {
      return false // prohibit fast updates globally
    }
    if (project == null) {
      return true
    }
    // Wrappers are unwrapped first because the strategy decides delegation by the underlying
    // group.
    val originalGroup = getOriginalGroup(group)
    if (!strategy.isDelegating(originalGroup)) {
      return true // do not check anything else
    }
    if (isPopupOrMenu(place)) {
      return false // prohibit popups and menus
    }
    return true
  }

  override fun treatDefaultActionGroupAsDynamic(): Boolean {
    return FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()
  }

  /**
   * In the old mode, a non-null result from TextAnnotationPopupExpansionInterceptor wins. Without
   * a frontend session, or for groups the strategy does not delegate, the expansion is plain
   * local. Delegated groups take one of three routes: asynchronous expansion by id, local
   * expansion after waiting, or plain local expansion.
   */
  override suspend fun expandActionGroup(group: ActionGroup,
                                         context: DataContext,
                                         place: String,
                                         uiKind: ActionUiKind,
                                         presentationFactory: PresentationFactory,
                                         updateSession: SuspendingUpdateSession,
                                         original: suspend () -> List<AnAction>?): List<AnAction>? =
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      newInterceptor.expandActionGroup(group, context, place, uiKind, presentationFactory, updateSession, original)
    } else {
      val frontendAppSession = context.getFrontendAppSession()
      TextAnnotationPopupExpansionInterceptor.tryIntercept(context, place, group)
      ?: when {
           frontendAppSession == null -> original()
           else -> {
             val originalGroup = getOriginalGroup(group)
             if (!strategy.isDelegating(originalGroup)) {
               original()
             }
             else {
               val actionId = ActionProvider.getId(originalGroup)
               if (actionId != null) {
                 val host = FrontendAsyncActionHost.getInstance(frontendAppSession)
                 // The fallback lambda turns a null local expansion into an empty list, so the
                 // host always receives a list.
                 host.expandActionGroupAsync(presentationFactory, context, place, actionId, uiKind) { original() ?: emptyList() }
               }
               else if (allowsSlowUpdate(group, place)) {
                 // The not-null assertion throws if the local expansion returns null. This first
                 // list serves only to find the action ids to wait on.
                 val list = original()!!
                 waitForUpdateAsync(frontendAppSession, place, list)
                 // The group is expanded a second time after the pending requests are awaited, and
                 // that second result is the one returned.
                 original()
               }
               else {
                 original()
               }
             }
           }
         }
    }

  override suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean?): Boolean? {
    if (!FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      // In the old mode, the interface's default handling is used instead of the frontend
      // interceptor.
      return super.updateAction(action, event, original)
    }
    return newInterceptor.updateAction(action, event, original)
  }

  override suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<out AnAction>?): Array<out AnAction>? {
    if (!FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return super.getGroupChildren(group, event, original)
    }
    return newInterceptor.getGroupChildren(group, event, original)
  }

  /**
   * In the old mode, the session runs directly on the unchanged action list.
   */
  override suspend fun <R> runUpdateSessionForInputEvent(
    actions: List<AnAction>,
    context: DataContext,
    place: String,
    updateSession: SuspendingUpdateSession,
    original: suspend (List<AnAction>) -> R
  ): R {
    if (!FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return original(actions)
    }
    return newInterceptor.runUpdateSessionForInputEvent(actions, context, place, updateSession, original)
  }

  private fun getOriginalGroup(group: ActionGroup): ActionGroup {
    // Only one level of wrapping is removed, so a wrapper around a wrapper yields the inner
    // wrapper.
    return (group as? ActionGroupWrapper)?.delegate ?: group
  }

  /**
   * Awaits each action in list order, one at a time, and skips actions that ActionProvider gives
   * no id.
   */
  private suspend fun waitForUpdateAsync(session: ClientAppSession, place: String, actions: List<AnAction>) {
    val host = FrontendAsyncActionHost.getInstance(session)
    actions.forEach { action ->
      ActionProvider.getId(action)?.let { actionId ->
        host.awaitPendingRequests(actionId, place)
      }
    }
  }

  companion object {
    /**
     * Holds 256 entries, which EncodedStrings.get indexes by the low byte of an encoded string's
     * first character.
     */
    private val interceptorSeeds = intArrayOf(
      89, 194, 66, 80, 217, 248, 0, 185, 54, 215,
      214, 4, 213, 100, 235, 146, 40, 23, 186, 8,
      1, 61, 148, 166, 172, 170, 184, 119, 73, 2,
      221, 116, 160, 46, 189, 24, 250, 204, 231, 178,
      49, 11, 210, 181, 10, 123, 29, 82, 151, 139,
      74, 9, 179, 203, 105, 164, 99, 25, 199, 223,
      240, 247, 95, 196, 83, 243, 200, 134, 107, 63,
      241, 110, 92, 32, 87, 142, 127, 30, 171, 239,
      38, 97, 3, 192, 147, 212, 207, 41, 103, 72,
      65, 33, 59, 93, 85, 140, 168, 155, 109, 104,
      88, 108, 219, 42, 177, 205, 125, 150, 51, 152,
      159, 58, 60, 111, 117, 75, 138, 124, 19, 227,
      154, 182, 106, 187, 220, 246, 251, 228, 94, 55,
      233, 39, 44, 136, 153, 118, 20, 176, 7, 202,
      34, 120, 76, 141, 45, 64, 17, 167, 48, 13,
      79, 143, 35, 165, 157, 252, 195, 216, 137, 245,
      81, 70, 86, 180, 211, 121, 169, 209, 57, 249,
      128, 28, 6, 68, 206, 31, 36, 50, 37, 236,
      237, 122, 47, 238, 15, 114, 56, 162, 161, 173,
      102, 131, 190, 197, 135, 132, 229, 67, 12, 244,
      183, 126, 129, 225, 198, 193, 5, 253, 98, 224,
      234, 222, 149, 91, 52, 218, 16, 175, 62, 254,
      174, 84, 14, 113, 145, 230, 232, 43, 96, 156,
      208, 27, 90, 158, 255, 133, 18, 53, 188, 115,
      163, 191, 21, 144, 26, 78, 69, 226, 112, 22,
      71, 130, 101, 77, 242, 201
    )

    /**
     * Holds 256 entries, used in the same way as interceptorSeeds but for encodedStrings.
     */
    private val companionSeeds = intArrayOf(
      152, 162, 44, 184, 84, 101, 55, 33, 235, 41,
      120, 108, 135, 185, 68, 227, 66, 155, 119, 10,
      241, 163, 86, 143, 207, 254, 45, 43, 201, 79,
      248, 4, 31, 139, 91, 103, 219, 129, 87, 9,
      35, 231, 18, 221, 237, 42, 252, 85, 186, 178,
      238, 142, 56, 90, 233, 96, 99, 61, 141, 251,
      175, 105, 64, 144, 228, 95, 176, 182, 50, 75,
      246, 57, 208, 70, 210, 240, 229, 156, 114, 126,
      153, 199, 157, 21, 245, 72, 46, 128, 194, 250,
      148, 36, 112, 196, 213, 100, 161, 37, 187, 76,
      27, 132, 122, 12, 159, 7, 58, 60, 93, 192,
      1, 149, 190, 166, 174, 134, 145, 209, 131, 106,
      17, 138, 117, 160, 243, 253, 110, 83, 214, 226,
      29, 188, 147, 200, 133, 15, 183, 63, 165, 77,
      193, 25, 173, 52, 73, 223, 102, 215, 69, 203,
      169, 150, 211, 195, 8, 78, 172, 82, 71, 140,
      107, 116, 197, 53, 202, 62, 14, 204, 239, 230,
      154, 89, 20, 115, 19, 206, 80, 220, 74, 81,
      48, 59, 40, 92, 232, 39, 180, 170, 225, 181,
      3, 222, 5, 88, 123, 151, 242, 65, 49, 97,
      171, 109, 104, 216, 164, 158, 224, 191, 124, 125,
      189, 113, 23, 121, 34, 118, 167, 234, 6, 198,
      54, 249, 247, 28, 67, 137, 47, 205, 51, 136,
      0, 16, 24, 98, 168, 212, 177, 32, 217, 38,
      13, 130, 111, 179, 127, 22, 236, 218, 26, 244,
      11, 30, 255, 146, 2, 94
    )

    // strings are kept encoded and decoded on first use
    private val interceptorStrings = EncodedStrings(5, 0xc145, intArrayOf(125, 96, 123, 13, 15, 62, 3), interceptorSeeds,
                                                    "", 5, 21, "", 47, 29)
    /**
     * Supplies the two extra place names for isPopupOrMenu and the text pieces of getInstance's
     * exception.
     */
    private val encodedStrings = EncodedStrings(6, 0x19d4, intArrayOf(7, 40, 15, 30, 60, 10, 78), companionSeeds,
                                                "", 8, 86, "", 9, 109)

    /**
     * Reached only for delegated groups without an action id. It permits waiting on pending
     * requests for live groups and for popup or menu places.
     */
    private fun allowsSlowUpdate(group: ActionGroup, place: String): Boolean {
      if (group is LiveActionGroup) {
        return true
      }
      if (isPopupOrMenu(place)) {
        return true
      }
      return false
    }

    /**
     * Counts ActionPlaces popup places, plus two further places that must match the decoded names
     * exactly.
     */
    private fun isPopupOrMenu(place: String): Boolean {
      if (ActionPlaces.isPopupPlace(place)) {
        return true
      }
      return place == encodedStrings.get(-1625393173, 1625415831, -1625395649) ||
             place == encodedStrings.get(-1625393174, 1625392402, -1625395649)
    }

    /**
     * If the service is missing, the exception names the service class, its class loader and the
     * current ClientId. If the service is another implementation, the cast throws
     * ClassCastException.
     */
    fun getInstance(): ThinClientActionUpdaterInterceptor {
      val serviceClass = ActionUpdaterInterceptor::class.java
      return (ApplicationManager.getApplication().getService(serviceClass)
              ?: throw RuntimeException("${encodedStrings.get(991657098, 991655507, 991651164)}${serviceClass.name}" +
                                        "${encodedStrings.get(991657099, 991656580, 991651164)}${serviceClass.classLoader}" +
                                        "${encodedStrings.get(991657100, -991633693, 991651164)}${ClientId.currentOrNull})"))
        as ThinClientActionUpdaterInterceptor
    }
  }

  class Listener : FrontendActionRegistrationListener {
    /**
     * Does nothing when the batch is empty or holds no ActionBaseModel.
     */
    override fun afterActionRegistration(models: List<ActionRegistrationModel>) {
      if (models.any { it is ActionBaseModel }) {
        getInstance().strategy.afterActionRegistration()
      }
    }

  }
}

/**
 * The constructor applies a first XOR layer to chunks of two blobs and stores them in slot order.
 * get then applies a second, seed-dependent layer and caches the result per slot.
 */
private class EncodedStrings(
  count: Int,
  private val indexKey: Int,
  charKeys: IntArray,
  private val seeds: IntArray,
  firstBlob: String, firstLength: Int, firstBlobKey: Int,
  secondBlob: String, secondLength: Int, secondBlobKey: Int,
) {
  /**
   * encoded holds the first-layer output, and decoded caches what get returns, both indexed by
   * slot.
   */
  private val encoded = arrayOfNulls<String>(count)
  private val decoded = arrayOfNulls<String>(count)

  init {
    var stored = 0
    // The stored counter carries over between blobs, so the second blob's chunks take the slots
    // after the first blob's.
    for ((blob, firstChunkLength, blobKey) in listOf(Triple(firstBlob, firstLength, firstBlobKey),
                                                      Triple(secondBlob, secondLength, secondBlobKey))) {
      var offset = 0
      var length = firstChunkLength
      while (true) {
        // Only the first chunk's length comes from the arguments. For example, with a first length
        // of 5, the chunk covers offsets 0 to 4, the character at offset 5 gives the next length,
        // and that chunk starts at offset 6.
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The key is blobKey XOR charKeys at position i mod 7, so it cycles every seven
          // characters and restarts with each chunk.
          chars[i] = (chars[i].code xor (blobKey xor charKeys[i % 7])).toChar()
        }
        encoded[stored++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) break
        // each further chunk is prefixed with its length
        length = blob[offset].code
        offset++
      }
    }
  }

  fun get(index: Int, seed: Int, key: Int): String {
    // The slot must fall in 0 until count. For example, index 3, key 0 and indexKey 1 give slot 2.
    val slot = (index xor key xor indexKey) and 0xffff
    // On a cache hit the seed and key are ignored, so every later call returns the first decoded
    // value for that slot.
    decoded[slot]?.let { return it }
    val chars = encoded[slot]!!.toCharArray()
    val offset = seeds[chars[0].code and 0xff]
    // Two 8-bit keys come from the low and second bytes of seed XOR key, each lowered by the table
    // offset and wrapped into 0 to 255. For example, a low byte of 10 with offset 20 gives -10,
    // which becomes 246.
    val mixed = seed xor key
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate keys. After each character, its key is rotated right by
    // 3 within 8 bits and XORed with the just-decoded character, so every later key depends on the
    // text decoded so far. For example, key 1 rotates to 32.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interning makes equal decoded strings share one instance, and the slot cache means decoding
    // happens at most once per slot.
    val result = String(chars).intern()
    decoded[slot] = result
    return result
  }
}
