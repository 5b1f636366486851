/*
 * Chooses and orders the users shown as circles in a collaborative session, and handles a circle's
 * click, popup, tooltip and count text. Follow and popup actions go through the project's
 * UserManager, and each circle click is logged to the lifecycle logger before it acts. Message
 * keys and fixed texts come from a string table. Two packed segments fill that table, and
 * decryptString turns its arguments into a slot, decodes that slot's entry once and caches the
 * result in decryptedStrings.
 */
package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CodeWithMeUsersGroup
import com.intellij.cwm.plugin.common.toolbar.createActionGroup
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.getHost
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.util.NlsActions
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.GotItComponentBuilder
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger

/**
 * Keeps the previous order where it can, then pins me (new UI only), the host and the lead to the
 * front slots and fills the gaps. For example, with previous [A,B,C], new UI, me M not shown, host
 * B and connected lead L: M overwrites slot 0 to give [M,B,C]; B is already at index 1 and stays;
 * L takes slot 2, so the result is [M,B,L].
 */
fun getUsersForCirclePanel(prevVisibleUsers: List<RdUserModel>, userManager: UserManager): List<RdUserModel> {
  val usersList = userManager.connectedUsers

  // There are exactly three slots, so the result holds at most three users. Null marks a free
  // slot, and nulls are dropped on return.
  val visiblePanelUsers = arrayOfNulls<RdUserModel>(3)
  // Me stays even though the check does not require it to be in connectedUsers; other previous
  // users stay only while they are still connected.
  val filteredUsers = prevVisibleUsers.filter { it.isMe() || usersList.contains(it) }
  for (i in 0..2) {
    visiblePanelUsers[i] = if (i < filteredUsers.size) filteredUsers[i] else null
  }
  var index = 0

  // put "Me" first in the new UI
  if (ExperimentalUI.isNewUI()) {
    userManager.me.value?.let {
      // If the user already sits in another slot, that slot takes the current occupant of index,
      // so the user is not listed twice. If the user is absent, the occupant at index is simply
      // replaced.
      visiblePanelUsers.indexOf(it).takeIf { i -> i >= 0 }?.let { i -> visiblePanelUsers[i] = visiblePanelUsers[index] }
      visiblePanelUsers[index] = it
      index++
    }
  }
  // host goes next
  userManager.getHost()?.let {
    visiblePanelUsers.indexOf(it).takeIf { i -> i >= 0 }?.let { i -> visiblePanelUsers[i] = visiblePanelUsers[index] }
    visiblePanelUsers[index] = it
    index++
  }
  // lead should go right after the host
  userManager.lead.value?.let { lead ->
    if (lead !in visiblePanelUsers && usersList.contains(lead)) {
      visiblePanelUsers[index] = lead
      index++
    }
  }
  // fill the remaining free slots with connected users
  var i = 0
  // index skips over occupied slots. i advances only when a free slot examines a candidate, and a
  // candidate that is already shown is passed over, so the same slot tries the next candidate.
  while (index in visiblePanelUsers.indices && i in usersList.indices) {
    if (visiblePanelUsers[index] == null) {
      val user = usersList[i]
      if (user !in visiblePanelUsers) {
        visiblePanelUsers[index] = user
        index++
      }
      i++
    }
    else index++
  }
  return visiblePanelUsers.filterNotNull()
}

/**
 * Does nothing when the local user is not yet known. The balloon closes on an outside click or
 * when its link is clicked, and the link asks the other users to follow.
 */
fun showMakeEveryoneFollowYouPopup(project: Project, point: RelativePoint) {
  val userManager = UserManager.getInstance(project)
  val me = userManager.me.value ?: return

  GotItComponentBuilder(
    @Suppress("DialogTitleCapitalization") {
      link(CodeWithMeCommonBundle.message(decryptString(-512437659, -512437838, 140600561858703L.toInt()))) {
        userManager.requestOtherToFollow()
      }
    }
  )
    .withHeader(CodeWithMeUsersGroup.getNameWithInfo(me, CodeWithMeUsersGroup.getAdditionText(
      me, CodeWithMeCommonBundle.message(decryptString(-803196960 - -14701, 803196960 + 8325, 28978947539891L.toInt()))), false))
    .showButton(false)
    .build(project) {
      setHideOnClickOutside(true)
      setShowCallout(false)
      setHideOnLinkClick(true)
    }
    .show(point, Balloon.Position.below)
}

/**
 * Clicking the circle of the user being followed stops following; clicking any other circle first
 * jumps to that user and then follows them.
 */
fun toggleCircleFollowState(project: Project, user: RdUserModel) {
  val manager = UserManager.getInstance(project)
  if (manager.lead.value == user) {
    CodeWithMeLifecycleLogger.onCircleLeftClickStop(user)
    manager.stopFollowingOrSync()
  }
  else {
    CodeWithMeLifecycleLogger.onCircleLeftClickStart(user)
    manager.jumpTo(user)
    manager.startFollowing(user)
  }
}

fun circleShowUserGroupPopup(project: Project, user: RdUserModel, point: RelativePoint) {
  CodeWithMeLifecycleLogger.onCircleRightClick(user)
  // The popup's actions come from createActionGroup for this user, and the user's name is the
  // popup title.
  val group: ActionGroup = UserManager.getInstance(project).createActionGroup(user)
  val additionText = CodeWithMeUsersGroup.getName(user)
  val popUp = JBPopupFactory.getInstance().createActionGroupPopup(
    additionText,
    group,
    DataManager.getInstance().getDataContext(point.originalComponent),
    null,
    false
  )
  popUp.show(point)
}

/**
 * Picks one of three bundle messages. Me is checked first, so the local user gets its own text
 * even when it is also the lead.
 */
fun getCircleTooltipText(lead: RdUserModel?, user: RdUserModel): String {
  val seed = 51359109233584L.toInt()
  if (user.isMe()) {
    return CodeWithMeCommonBundle.message(decryptString(109705590 - 26675, 109705590 - 3703, seed))
  }
  return if (lead == user) {
    CodeWithMeCommonBundle.message(decryptString(109705590 - 26678, 109705590 - 20619, seed))
  }
  else {
    CodeWithMeCommonBundle.message(decryptString(109705590 - 26677, -109705590 - -26650, seed))
  }
}

internal fun getUserCountForUserPane(userManager: UserManager): Int {
  val manager = userManager
  // In the new UI with an active session, the count is one more than connectedUsers; otherwise it
  // is the connected count alone.
  return if (ExperimentalUI.isNewUI() && manager.sessionEnabled.value) {
    manager.connectedUsers.size + 1
  } else {
    manager.connectedUsers.size
  }
}

@NlsActions.ActionText
internal fun createMoreUsersIconText(moreUsers: Int): String {
  val seed = 7643939360203L.toInt()
  assert(moreUsers > 0) { decryptString(1102429770 + 10482, -1102429770 - 12834, seed) }
  return if (moreUsers > 9) decryptString(1102429770 + 10485, 1102429770 + 567, seed) else "$moreUsers"
}

// Encrypted string table, filled from two packed segments
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(19).also { strings ->
  val count = unpackSegment("", 16, 64, strings, 0)
  // The second segment is written right after the entries of the first, starting at the count the
  // first call returned.
  unpackSegment("", 11, 10, strings, count)
}

/**
 * Runs in parallel to encryptedStrings; a null slot has not been decoded yet.
 */
private val decryptedStrings = arrayOfNulls<String>(19)

// Splits a packed segment into entries; every entry after the first is prefixed by its length.
private fun unpackSegment(packed: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
  var count = start
  // Starting at -1 lets the first increment land on offset 0; each later increment steps past the
  // length character that precedes the entry.
  var position = -1
  var length = firstLength
  while (true) {
    position++
    val chars = packed.substring(position, position + length).toCharArray()
    var j = 0
    do {
      // The mask repeats every 7 characters and is combined with the segment key before the XOR.
      val mask = when (j % 7) {
        0 -> 12; 1 -> 10; 2 -> 126; 3 -> 55; 4 -> 35; 5 -> 23
        else -> 34
      }
      chars[j] = (chars[j].code xor (key xor mask)).toChar()
      j++
    } while (j < chars.size)
    strings[count++] = String(chars).intern()
    position += length
    // Returns the next free slot in strings, so the caller can append further entries.
    if (position >= packed.length) return count
    // The character right after an entry holds the length of the next entry.
    length = packed[position].code
  }
}

// Decrypts an entry of the string table on first use and caches the result.
private fun decryptString(index: Int, key: Int, seed: Int): String {
  // The index, seed and constant are XORed and masked to 16 bits to select a slot, which must lie
  // within the 19-entry table.
  val slot = (index xor seed xor 0xffffaafa.toInt()) and 0xffff
  if (decryptedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first stored character selects a shift from a fixed table of 256 values.
    val shift = when (chars[0].code and 0xff) {
      0 -> 182; 1 -> 200; 2 -> 223; 3 -> 119; 4 -> 115; 5 -> 176; 6 -> 210; 7 -> 91; 8 -> 50; 9 -> 174
      10 -> 64; 11 -> 84; 12 -> 232; 13 -> 193; 14 -> 78; 15 -> 214; 16 -> 82; 17 -> 224; 18 -> 245; 19 -> 242
      20 -> 51; 21 -> 88; 22 -> 181; 23 -> 201; 24 -> 77; 25 -> 117; 26 -> 47; 27 -> 13; 28 -> 32; 29 -> 248
      30 -> 66; 31 -> 60; 32 -> 158; 33 -> 110; 34 -> 160; 35 -> 65; 36 -> 5; 37 -> 139; 38 -> 22; 39 -> 106
      40 -> 188; 41 -> 168; 42 -> 55; 43 -> 58; 44 -> 104; 45 -> 184; 46 -> 83; 47 -> 29; 48 -> 76; 49 -> 165
      50 -> 136; 51 -> 46; 52 -> 16; 53 -> 126; 54 -> 187; 55 -> 70; 56 -> 94; 57 -> 161; 58 -> 19; 59 -> 133
      60 -> 37; 61 -> 2; 62 -> 159; 63 -> 109; 64 -> 131; 65 -> 207; 66 -> 12; 67 -> 39; 68 -> 206; 69 -> 0
      70 -> 255; 71 -> 151; 72 -> 95; 73 -> 211; 74 -> 147; 75 -> 116; 76 -> 156; 77 -> 43; 78 -> 75; 79 -> 81
      80 -> 7; 81 -> 23; 82 -> 93; 83 -> 183; 84 -> 155; 85 -> 40; 86 -> 80; 87 -> 217; 88 -> 62; 89 -> 59
      90 -> 235; 91 -> 216; 92 -> 171; 93 -> 169; 94 -> 208; 95 -> 203; 96 -> 31; 97 -> 79; 98 -> 162; 99 -> 20
      100 -> 244; 101 -> 240; 102 -> 92; 103 -> 42; 104 -> 72; 105 -> 4; 106 -> 101; 107 -> 44; 108 -> 251; 109 -> 112
      110 -> 33; 111 -> 105; 112 -> 189; 113 -> 10; 114 -> 128; 115 -> 1; 116 -> 241; 117 -> 102; 118 -> 145; 119 -> 140
      120 -> 52; 121 -> 53; 122 -> 196; 123 -> 113; 124 -> 3; 125 -> 239; 126 -> 249; 127 -> 134; 128 -> 213; 129 -> 137
      130 -> 11; 131 -> 100; 132 -> 247; 133 -> 74; 134 -> 195; 135 -> 204; 136 -> 237; 137 -> 149; 138 -> 252; 139 -> 135
      140 -> 198; 141 -> 107; 142 -> 90; 143 -> 49; 144 -> 57; 145 -> 231; 146 -> 197; 147 -> 228; 148 -> 138; 149 -> 87
      150 -> 56; 151 -> 229; 152 -> 144; 153 -> 25; 154 -> 27; 155 -> 194; 156 -> 26; 157 -> 202; 158 -> 233; 159 -> 38
      160 -> 222; 161 -> 254; 162 -> 225; 163 -> 243; 164 -> 15; 165 -> 141; 166 -> 253; 167 -> 96; 168 -> 85; 169 -> 9
      170 -> 127; 171 -> 86; 172 -> 238; 173 -> 173; 174 -> 180; 175 -> 73; 176 -> 130; 177 -> 157; 178 -> 246; 179 -> 6
      180 -> 129; 181 -> 61; 182 -> 142; 183 -> 185; 184 -> 98; 185 -> 103; 186 -> 54; 187 -> 114; 188 -> 89; 189 -> 30
      190 -> 167; 191 -> 120; 192 -> 111; 193 -> 177; 194 -> 230; 195 -> 14; 196 -> 219; 197 -> 8; 198 -> 215; 199 -> 124
      200 -> 69; 201 -> 123; 202 -> 199; 203 -> 226; 204 -> 148; 205 -> 118; 206 -> 175; 207 -> 143; 208 -> 221; 209 -> 192
      210 -> 191; 211 -> 172; 212 -> 67; 213 -> 212; 214 -> 178; 215 -> 132; 216 -> 153; 217 -> 186; 218 -> 71; 219 -> 63
      220 -> 41; 221 -> 17; 222 -> 234; 223 -> 108; 224 -> 250; 225 -> 166; 226 -> 28; 227 -> 48; 228 -> 34; 229 -> 97
      230 -> 218; 231 -> 190; 232 -> 18; 233 -> 227; 234 -> 163; 235 -> 236; 236 -> 154; 237 -> 170; 238 -> 205; 239 -> 125
      240 -> 121; 241 -> 36; 242 -> 146; 243 -> 220; 244 -> 45; 245 -> 68; 246 -> 21; 247 -> 150; 248 -> 164; 249 -> 35
      250 -> 122; 251 -> 209; 252 -> 179; 253 -> 99; 254 -> 24
      else -> 152
    }
    val mixed = key xor seed
    // Both running keys come from bytes of key xor seed minus the shift, wrapped into 0..255. For
    // example, a byte of 10 with a shift of 30 gives -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys. After each character, its key is rotated right by
    // 3 within a byte and XORed with the decoded character, so every output depends on the earlier
    // characters of the same parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded text is interned and cached, so later calls for this slot return it without
    // decoding again.
    decryptedStrings[slot] = String(chars).intern()
  }
  return decryptedStrings[slot]!!
}
