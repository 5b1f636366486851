/*
 * Tracks the users of a shared session for one project and exposes them as reactive lists and
 * properties: the local user, the other users, the users who follow the local user, and the user
 * it follows. Subclasses feed users in through registerUser and implement the jump and follow
 * requests. The base class derives guest presence, connectable wrappers, full-sync state and the
 * action list shown for a user. Log messages and the action name come from a string table that is
 * unpacked once when the companion loads and decoded lazily, by index, into a cache.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.control.following.CodeWithMeEditorMarkService
import com.intellij.cwm.plugin.common.toolbar.createFollowAction
import com.intellij.cwm.plugin.common.toolbar.createFullSyncAction
import com.intellij.cwm.plugin.common.toolbar.createJumpToAction
import com.intellij.cwm.plugin.common.toolbar.createStopFollowingAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.setValue

/**
 * Obtained per project through getInstance. Derived lists and listeners are bound to
 * serviceLifetime, so they stop when the service is disposed.
 */
abstract class UserManager(val project: Project) : LifetimedService() {
  companion object {
    /**
     * Filled once at companion initialization, before any decryptString call can read it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache parallel to encryptedStrings. A slot stays null until decryptString first needs it, so
     * each entry is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)
    private val LOGGER = Logger.getInstance(UserManager::class.java)

    fun getInstance(project: Project): UserManager = project.service()

    // Splits the packed data into length-prefixed segments and unmasks each one.
    private fun unpackStrings(): Array<String?> {
      // Each packed input yields a run of segments. The first segment has the length given in the
      // triple, and every later one is preceded by a single char whose code is its length. Results
      // fill consecutive slots of a 15-entry array, so all inputs together must produce no more
      // than 15 segments.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      for ((packed, firstLength, seed) in listOf(Triple("", 7, 79), Triple("", 2, 98))) {
        var length = firstLength
        var position = -1
        while (true) {
          // position starts at -1 so that this increment lands on 0 for the first segment. For
          // later segments it skips the length char read at the end of the previous pass.
          position++
          val chars = packed.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // Each char is XORed with the triple's seed XORed with a mask that cycles with period
            // 7 over the char's position in the segment, so equal chars at different positions
            // encode differently.
            val mask = when (j % 7) {
              0 -> 65
              1 -> 88
              2 -> 75
              3 -> 70
              4 -> 6
              5 -> 38
              else -> 55
            }
            chars[j] = (chars[j].code xor (seed xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          // After a segment is consumed, position points at the next length char, and reaching the
          // end of the packed data ends that input.
          position += length
          if (position >= packed.length) break
          length = packed[position].code
        }
      }
      return strings
    }

    // Lazily decrypts and caches the string selected by the given arguments.
    private fun decryptString(selector: Int, keySeed: Int, salt: Int): String {
      // Only the low 16 bits of the XOR survive, and the result must fall in 0..14 to address the
      // cache, otherwise the array access throws.
      val index = (selector xor salt xor 0xfffff119.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first char selects a starting offset from this fixed table,
        // and any value not listed falls to the else branch.
        val offset = when (chars[0].code and 0xff) {
          0 -> 189
          1 -> 184
          2 -> 190
          3 -> 119
          4 -> 220
          5 -> 155
          6 -> 158
          7 -> 66
          8 -> 80
          9 -> 227
          10 -> 237
          11 -> 118
          12 -> 194
          13 -> 147
          14 -> 141
          15 -> 98
          16 -> 173
          17 -> 0
          18 -> 196
          19 -> 157
          20 -> 214
          21 -> 47
          22 -> 77
          23 -> 7
          24 -> 225
          25 -> 30
          26 -> 15
          27 -> 149
          28 -> 206
          29 -> 159
          30 -> 89
          31 -> 53
          32 -> 3
          33 -> 211
          34 -> 60
          35 -> 51
          36 -> 88
          37 -> 139
          38 -> 142
          39 -> 188
          40 -> 126
          41 -> 144
          42 -> 140
          43 -> 154
          44 -> 91
          45 -> 230
          46 -> 4
          47 -> 31
          48 -> 8
          49 -> 183
          50 -> 148
          51 -> 87
          52 -> 27
          53 -> 39
          54 -> 22
          55 -> 64
          56 -> 170
          57 -> 2
          58 -> 207
          59 -> 187
          60 -> 104
          61 -> 79
          62 -> 128
          63 -> 37
          64 -> 41
          65 -> 115
          66 -> 45
          67 -> 84
          68 -> 232
          69 -> 165
          70 -> 228
          71 -> 78
          72 -> 106
          73 -> 177
          74 -> 192
          75 -> 168
          76 -> 245
          77 -> 82
          78 -> 156
          79 -> 50
          80 -> 96
          81 -> 102
          82 -> 253
          83 -> 218
          84 -> 52
          85 -> 28
          86 -> 172
          87 -> 111
          88 -> 171
          89 -> 182
          90 -> 65
          91 -> 175
          92 -> 199
          93 -> 12
          94 -> 127
          95 -> 167
          96 -> 202
          97 -> 231
          98 -> 134
          99 -> 19
          100 -> 73
          101 -> 18
          102 -> 181
          103 -> 44
          104 -> 69
          105 -> 33
          106 -> 164
          107 -> 136
          108 -> 62
          109 -> 6
          110 -> 240
          111 -> 26
          112 -> 75
          113 -> 29
          114 -> 209
          115 -> 233
          116 -> 222
          117 -> 195
          118 -> 5
          119 -> 132
          120 -> 215
          121 -> 85
          122 -> 242
          123 -> 186
          124 -> 162
          125 -> 13
          126 -> 213
          127 -> 246
          128 -> 210
          129 -> 120
          130 -> 243
          131 -> 83
          132 -> 54
          133 -> 122
          134 -> 137
          135 -> 198
          136 -> 20
          137 -> 114
          138 -> 163
          139 -> 223
          140 -> 32
          141 -> 109
          142 -> 95
          143 -> 17
          144 -> 55
          145 -> 16
          146 -> 217
          147 -> 185
          148 -> 208
          149 -> 169
          150 -> 152
          151 -> 145
          152 -> 72
          153 -> 244
          154 -> 11
          155 -> 166
          156 -> 90
          157 -> 57
          158 -> 248
          159 -> 61
          160 -> 247
          161 -> 24
          162 -> 180
          163 -> 25
          164 -> 40
          165 -> 151
          166 -> 97
          167 -> 48
          168 -> 191
          169 -> 250
          170 -> 38
          171 -> 14
          172 -> 92
          173 -> 43
          174 -> 74
          175 -> 68
          176 -> 58
          177 -> 241
          178 -> 216
          179 -> 1
          180 -> 121
          181 -> 110
          182 -> 76
          183 -> 46
          184 -> 59
          185 -> 108
          186 -> 251
          187 -> 63
          188 -> 35
          189 -> 236
          190 -> 212
          191 -> 249
          192 -> 67
          193 -> 86
          194 -> 36
          195 -> 116
          196 -> 101
          197 -> 205
          198 -> 112
          199 -> 42
          200 -> 239
          201 -> 107
          202 -> 21
          203 -> 235
          204 -> 23
          205 -> 93
          206 -> 124
          207 -> 143
          208 -> 203
          209 -> 224
          210 -> 229
          211 -> 9
          212 -> 255
          213 -> 56
          214 -> 197
          215 -> 146
          216 -> 201
          217 -> 174
          218 -> 130
          219 -> 131
          220 -> 133
          221 -> 226
          222 -> 113
          223 -> 178
          224 -> 10
          225 -> 153
          226 -> 34
          227 -> 200
          228 -> 49
          229 -> 123
          230 -> 94
          231 -> 176
          232 -> 125
          233 -> 204
          234 -> 105
          235 -> 138
          236 -> 160
          237 -> 219
          238 -> 103
          239 -> 238
          240 -> 161
          241 -> 221
          242 -> 135
          243 -> 254
          244 -> 70
          245 -> 99
          246 -> 71
          247 -> 81
          248 -> 129
          249 -> 117
          250 -> 252
          251 -> 234
          252 -> 150
          253 -> 193
          254 -> 100
          else -> 179
        }
        // The two key bytes come from the lowest and second-lowest bytes of keySeed xor salt, each
        // reduced by offset modulo 256. For example, a byte of 10 with an offset of 30 gives -20,
        // which is corrected to 236.
        val mixed = keySeed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even positions use one key chain and odd positions the other. After each char, the key
        // is rotated right by 3 within 8 bits and XORed with the char just decoded, so each output
        // depends on all earlier ones in its chain. For example, a key of 1 rotates to 32 before
        // that XOR.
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
        // intern lets equal results share one String instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * These three are protected so that subclasses can write them, while outside callers only see
   * the read-only views below.
   */
  protected val followersList = ViewableList<RdUserModel>()
  protected val leadProperty = Property<RdUserModel?>(null)
  protected val sessionEnabledProperty = Property(false)

  /**
   * Holds every registered user except the local one, which registerUser puts in meProperty
   * instead.
   */
  private val usersList = ViewableList<RdUserModel>()
  private val myConnectableUsersList = ViewableList<ConnectableUser>()
  private val meProperty = Property<RdUserModel?>(null)

  val users: IViewableList<RdUserModel> = usersList
  val connectableUsers: IViewableList<ConnectableUser> = myConnectableUsersList
  val me: IPropertyView<RdUserModel?> = meProperty
  val followers: IViewableList<RdUserModel> = followersList
  val lead: IPropertyView<RdUserModel?> = leadProperty
  /**
   * Unlike the other views this is a var, so another property can be swapped in.
   */
  var recentLead: IPropertyView<RdUserModel?> = Property(null)
  val sessionEnabled: IPropertyView<Boolean> = sessionEnabledProperty

  private val hasGuestsProperty = Property(false)
  val hasGuests: IPropertyView<Boolean> = hasGuestsProperty

  init {
    // Recomputed on every change to the list: true while at least one user is neither the host nor
    // the local user.
    usersList.advise(serviceLifetime) {
      hasGuestsProperty.value = usersList.any { !it.isHost() && !it.isMe() }
    }

    // Mirrors usersList into connectableUsers, wrapping each user with a connected flag that
    // starts as true.
    usersList.flowInto(serviceLifetime, myConnectableUsersList) {
      ConnectableUser(it, Property(true))
    }

    // Reacts only to the first change, creating the editor mark service once users start
    // appearing; skipped when there is no UI.
    if (!ApplicationManager.getApplication().isHeadlessEnvironment()) {
      usersList.adviseOnce(serviceLifetime) {
        CodeWithMeEditorMarkService.getInstance(project)
      }
    }
  }

  /**
   * Routes the local user into me and everyone else into users, both bound to the given lifetime.
   * The debug messages are built only when debug logging is enabled, because the lambda is
   * evaluated lazily.
   */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    val salt = 104005132679620L.toInt()
    if (user.isMe()) {
      LOGGER.debug {
        decryptString(1795360990, -1795374197, salt) + user.userId.clientIdValue +
          decryptString(1795360985, -1795387854, salt) + user.name
      }
      meProperty.setValue(lifetime, user)
    }
    else {
      LOGGER.debug {
        decryptString(1795360984, -1795366856, salt) + user.userId.clientIdValue +
          decryptString(1795360987, 1795376337, salt) + user.name
      }
      usersList.addUnique(lifetime, user)
    }
  }

  /**
   * Takes a snapshot of connectableUsers and keeps only the users whose connected flag is
   * currently true. Later flag changes do not update the returned list.
   */
  val connectedUsers: List<RdUserModel>
    get() = myConnectableUsersList.toList().mapNotNull { connectableUser ->
      val connected = connectableUser.connected.value

      if (connected) {
        connectableUser.user
      }
      else {
        null
      }
    }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun startFollowing(user: RdUserModel)

  /**
   * With no lead there is nothing to release, so it just stops. When the lead also follows the
   * local user, that user is first asked to stop following before the local side stops, which ends
   * the two-way sync.
   */
  fun stopFollowingOrSync() {
    val leadValue = leadProperty.value

    if (leadValue == null) {
      stopFollowing()
      return
    }

    if (isFullSyncWith(leadValue)) {
      requestStopFollowing(leadValue)
    }

    stopFollowing()
  }

  abstract fun stopFollowing()

  abstract fun requestFollowing(user: RdUserModel, force: Boolean)

  abstract fun requestStopFollowing(user: RdUserModel)

  /**
   * Stops the local user's own following first, then sends a forced follow request to every user
   * in users. The local user is not in that list.
   */
  fun requestOtherToFollow() {
    stopFollowing()
    users.forEach {
      requestFollowing(it, true)
    }
  }

  abstract fun getUserById(id: RdUserId): RdUserModel?

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  fun isFullSyncWith(user: RdUserModel): Boolean {
    // Full sync means the user is both the current lead and one of the followers; any other user
    // gives false.
    if (lead.value != user) return false
    if (followers.contains(user)) return true
    return false
  }

  /**
   * Builds the per-user actions in a fixed order: jump, follow, stop following, full sync.
   * Elements may be null, and subclasses can override the list.
   */
  open fun createUserActions(user: RdUserModel): List<AnAction?> = listOf(
    createJumpToAction(this, user),
    createFollowAction(this, user),
    createStopFollowingAction(this, user),
    createFullSyncAction(this, user)
  )

  /**
   * Matches by clientIdValue rather than object identity, so a different model instance with the
   * same id still counts. With no recent lead it returns false.
   */
  fun hasRecentLead(users: IViewableList<RdUserModel>): Boolean {
    if (recentLead.value == null) return false
    val recentLeadUserId = recentLead.value?.userId?.clientIdValue
    return users.stream().anyMatch { it.userId.clientIdValue == recentLeadUserId }
  }

  val CWMActionName: String
    get() {
      // Chooses between two table strings by role: the host gets one, and everyone else, including
      // the case where me is not yet set, gets the other.
      val salt = 13689953780460L.toInt()
      val role = me.value?.isHost() ?: false
      return if (role) {
        decryptString(-1893010433, 1893022456, salt)
      }
      else {
        decryptString(-1893010434, 1893028341, salt)
      }
    }

  /**
   * Open so that subclasses can turn these actions off; true by default.
   */
  open val cwmActionsAllowed: Boolean = true
}
