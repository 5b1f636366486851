/*
 * Keeps the thin client's view of session users in step with a shared reactive user model.
 * bindWithModel stores the model and subscribes, for the service lifetime, to its user, follower,
 * follow and request streams, mirroring them into the inherited lists and properties and raising
 * notifications; it must run before any other method that touches the model. Outgoing actions such
 * as following, jumping or stop requests write back into the same model, and the requests this
 * side sends are wrapped in UserRequestFollowingCookie so its own handlers skip them. Log and
 * error texts come from a packed string table decoded on demand and cached in the companion.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.state.ThinClientState
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
    companion object {
        /**
         * Packed entries filled by the static initializer; decryptedStrings caches each decoded
         * entry at the same index, so a later call for that index returns the stored String
         * without decoding again.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Unpacks the encrypted string table from its two length-prefixed segments
        init {
            val strings = arrayOfNulls<String>(31)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 7
            var offset = -1
            var salt = 33
            var lastSegment = false
            while (true) {
                offset++
                val chunk = data.substring(offset, offset + chunkLength).toCharArray()
                for (index in chunk.indices) {
                    chunk[index] = (chunk[index].code xor (salt xor chunkKey(index))).toChar()
                }
                strings[count++] = String(chunk).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                if (lastSegment) break
                data = ""
                dataLength = data.length
                chunkLength = 8
                offset = -1
                salt = 28
                lastSegment = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(31)
        }

        private val logger: Logger = Logger.getInstance(ThinClientUserManager::class.java)

        /**
         * Key for a character position inside a packed chunk; it repeats every seven positions, so
         * position 9 uses the same key as position 2.
         */
        private fun chunkKey(position: Int): Int = when (position % 7) {
            0 -> 87; 1 -> 111; 2 -> 67; 3 -> 78; 4 -> 63; 5 -> 7
            else -> 63
        }

        /**
         * Substitution lookup indexed by the low byte of an entry's first character; decryptString
         * subtracts the result from the seed bytes, and any input not listed falls to the default
         * case.
         */
        private fun tableKey(code: Int): Int = when (code) {
            0 -> 87; 1 -> 6; 2 -> 130; 3 -> 46; 4 -> 141; 5 -> 78; 6 -> 32; 7 -> 188; 8 -> 100; 9 -> 115
            10 -> 163; 11 -> 249; 12 -> 52; 13 -> 240; 14 -> 94; 15 -> 253; 16 -> 5; 17 -> 206; 18 -> 166; 19 -> 2
            20 -> 245; 21 -> 90; 22 -> 170; 23 -> 209; 24 -> 107; 25 -> 75; 26 -> 210; 27 -> 155; 28 -> 23; 29 -> 181
            30 -> 132; 31 -> 62; 32 -> 0; 33 -> 198; 34 -> 149; 35 -> 120; 36 -> 191; 37 -> 108; 38 -> 174; 39 -> 214
            40 -> 111; 41 -> 177; 42 -> 41; 43 -> 118; 44 -> 51; 45 -> 211; 46 -> 56; 47 -> 215; 48 -> 17; 49 -> 227
            50 -> 24; 51 -> 168; 52 -> 64; 53 -> 153; 54 -> 142; 55 -> 43; 56 -> 235; 57 -> 57; 58 -> 185; 59 -> 207
            60 -> 7; 61 -> 239; 62 -> 42; 63 -> 172; 64 -> 16; 65 -> 254; 66 -> 164; 67 -> 189; 68 -> 28; 69 -> 237
            70 -> 234; 71 -> 179; 72 -> 21; 73 -> 19; 74 -> 33; 75 -> 224; 76 -> 77; 77 -> 140; 78 -> 40; 79 -> 54
            80 -> 81; 81 -> 121; 82 -> 88; 83 -> 136; 84 -> 128; 85 -> 92; 86 -> 125; 87 -> 212; 88 -> 201; 89 -> 36
            90 -> 49; 91 -> 196; 92 -> 70; 93 -> 66; 94 -> 236; 95 -> 93; 96 -> 184; 97 -> 193; 98 -> 143; 99 -> 34
            100 -> 60; 101 -> 76; 102 -> 154; 103 -> 220; 104 -> 226; 105 -> 218; 106 -> 38; 107 -> 74; 108 -> 161; 109 -> 171
            110 -> 72; 111 -> 133; 112 -> 180; 113 -> 104; 114 -> 95; 115 -> 216; 116 -> 182; 117 -> 65; 118 -> 162; 119 -> 144
            120 -> 165; 121 -> 116; 122 -> 61; 123 -> 243; 124 -> 150; 125 -> 200; 126 -> 122; 127 -> 10; 128 -> 229; 129 -> 84
            130 -> 252; 131 -> 63; 132 -> 126; 133 -> 102; 134 -> 241; 135 -> 223; 136 -> 183; 137 -> 151; 138 -> 69; 139 -> 187
            140 -> 159; 141 -> 208; 142 -> 156; 143 -> 152; 144 -> 86; 145 -> 59; 146 -> 147; 147 -> 255; 148 -> 83; 149 -> 48
            150 -> 71; 151 -> 96; 152 -> 138; 153 -> 203; 154 -> 137; 155 -> 113; 156 -> 139; 157 -> 195; 158 -> 250; 159 -> 197
            160 -> 194; 161 -> 22; 162 -> 68; 163 -> 30; 164 -> 158; 165 -> 238; 166 -> 45; 167 -> 82; 168 -> 119; 169 -> 230
            170 -> 37; 171 -> 145; 172 -> 79; 173 -> 244; 174 -> 73; 175 -> 80; 176 -> 176; 177 -> 91; 178 -> 26; 179 -> 246
            180 -> 12; 181 -> 127; 182 -> 148; 183 -> 25; 184 -> 112; 185 -> 55; 186 -> 199; 187 -> 160; 188 -> 225; 189 -> 39
            190 -> 175; 191 -> 222; 192 -> 27; 193 -> 251; 194 -> 248; 195 -> 131; 196 -> 103; 197 -> 217; 198 -> 167; 199 -> 50
            200 -> 190; 201 -> 97; 202 -> 157; 203 -> 4; 204 -> 135; 205 -> 99; 206 -> 202; 207 -> 98; 208 -> 204; 209 -> 231
            210 -> 85; 211 -> 44; 212 -> 123; 213 -> 3; 214 -> 106; 215 -> 109; 216 -> 233; 217 -> 101; 218 -> 1; 219 -> 219
            220 -> 117; 221 -> 58; 222 -> 186; 223 -> 9; 224 -> 18; 225 -> 14; 226 -> 173; 227 -> 11; 228 -> 232; 229 -> 114
            230 -> 205; 231 -> 35; 232 -> 15; 233 -> 89; 234 -> 124; 235 -> 53; 236 -> 13; 237 -> 31; 238 -> 192; 239 -> 29
            240 -> 20; 241 -> 8; 242 -> 228; 243 -> 105; 244 -> 169; 245 -> 146; 246 -> 247; 247 -> 242; 248 -> 110; 249 -> 221
            250 -> 47; 251 -> 129; 252 -> 213; 253 -> 178; 254 -> 67
            else -> 134
        }

        // Decrypts (and caches) one entry of the encrypted string table
        private fun decryptString(selector: Int, seed: Int, key: Int): String {
            // The table index is selector xor key xor a fixed constant, masked to 16 bits; it has
            // to land inside the 31-slot arrays or the lookup throws.
            val index = (selector xor key xor 0xffffb659.toInt()) and 0xffff
            val cached = decryptedStrings[index]
            if (cached != null) return cached
            val chars = encryptedStrings[index]!!.toCharArray()
            // The first character picks the base offset shared by both rolling keys.
            val base = tableKey(chars[0].code and 0xff)
            val mixed = seed xor key
            // Even positions start from the low byte of seed xor key and odd positions from the
            // next byte, each minus base and wrapped into 0..255; for example a low byte of 10
            // with base 20 gives -10, corrected to 246.
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) oddKey += 256
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key is rotated right by three bits within one byte and xored with the
                    // character just decoded, so each character depends on all earlier ones of the
                    // same parity; for example a key of 1 rotates to 32 before that xor.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                }
                else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            // Interned and stored so repeated calls for the same index reuse one instance.
            val decrypted = String(chars).intern()
            decryptedStrings[index] = decrypted
            return decrypted
        }
    }

    /**
     * Assigned only by bindWithModel; any override that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: UserModel

    /**
     * CWM actions are offered only while the thin client state is not restricted.
     */
    override val cwmActionsAllowed: Boolean
        get() = !ThinClientState.instance.isRestricted()

    internal fun bindWithModel(userModel: UserModel) {
        model = userModel

        // Ties each connectable user's connected flag to the model's per-user property for as long
        // as that entry lives; a user with no properties entry at that moment is left unbound.
        connectableUsers.view(serviceLifetime) { lt, _, connectableUser ->
            val properties = model.userProperties[connectableUser.user.userId] ?: return@view
            properties.connected.flowInto(lt, connectableUser.connected)
        }

        // Every model user is registered under its entry's lifetime, but as a sanitized copy
        // rather than the model instance.
        model.users.view(serviceLifetime) { lt, _, user -> registerUser(lt, sanitizeUser(user)) }

        // A follower id with no matching entry in users raises IllegalStateException; a known
        // follower is added once to followersList, tied to the entry's lifetime.
        model.followers.view(serviceLifetime) { lt, _, item ->
            val user = model.users[item]
                ?: error(decryptString(-245526366, 245503223, 49405254313716L.toInt()) + item +
                         decryptString(-245526339, 245510616, 49405254313716L.toInt()))

            if (logger.isDebugEnabled) logger.debug(decryptString(-245526340, -245504380, 49405254313716L.toInt()) +
                                                    user.userId.clientIdValue +
                                                    decryptString(-245526337, -245504656, 49405254313716L.toInt()) +
                                                    user.name, null)
            followersList.addUnique(lt, user)
        }

        // Each change of the followed id only logs and updates leadProperty; a null id, or an id
        // missing from users, clears the lead.
        model.follow.advise(serviceLifetime) { userId ->
            if (userId == null) {
                if (logger.isDebugEnabled) logger.debug(decryptString(-1267315636, -1267317933, 78676478261766L.toInt()), null)
            }
            else {
                if (logger.isDebugEnabled) logger.debug(decryptString(-1267315637, 1267320586, 78676478261766L.toInt()) + userId, null)
            }

            leadProperty.value = userId?.let { model.users[it] }
        }

        // Requests this instance fired itself arrive under the cookie and are ignored; others must
        // name a known user and lead to startFollowing only if the local user accepts the prompt.
        model.followingRequest.advise(serviceLifetime) { followingRequest ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val user = model.users[followingRequest.userId]
                ?: error(decryptString(-1560781502, -1560777372, 108793082407693L.toInt()) + followingRequest.userId +
                         decryptString(-1560781501, 1560777524, 108793082407693L.toInt()))

            if (logger.isDebugEnabled) logger.debug(decryptString(-1560781492, -1560803625, 108793082407693L.toInt()) +
                                                    user.userId.clientIdValue +
                                                    decryptString(-1560781491, -1560799347, 108793082407693L.toInt()) +
                                                    user.name, null)
            UserNotifications.askForFollowOtherUser(project, user, followingRequest.force) {
                startFollowing(user)
            }
        }

        // Only a request aimed at the local user is valid, otherwise check throws; stopping and
        // its notification happen only while a lead is set.
        model.stopFollowingRequest.advise(serviceLifetime) { userId ->
            if (UserRequestFollowingCookie.isLocalChange) return@advise

            val me = me.value
            check(me?.userId == userId) { decryptString(184944221, 184944306, 98320206376991L.toInt()) }

            if (lead.value != null) {
                if (logger.isDebugEnabled) logger.debug(decryptString(184944218, 184967415, 98320206376991L.toInt()), null)
                stopFollowing()
                GuestNotifications.showFollowingStoppedNotification(project)
            }
        }

        // Retargeting only informs the user; following state is not changed here.
        model.followingRetarget.advise(serviceLifetime) { followingRetarget ->
            val frontendUser = followingRetarget.fromUser
            val hostUser = followingRetarget.toUser

            UserNotifications.showFollowingRetargetNotification(project, frontendUser, hostUser)
        }

        // sessionEnabled is switched on in a later pass of the event queue, after every
        // subscription above is in place.
        application.invokeLater {
            sessionEnabledProperty.set(true)
        }
    }

    /**
     * Removes every match of the platform's disallowed-name regex from the name while keeping id
     * and colour bucket; a name made only of such characters becomes empty.
     */
    private fun sanitizeUser(user: RdUserModel): RdUserModel {
        val userId = user.userId
        val name = RdConstants.notAllowedNameCharactersRegex.replace(user.name, "")
        return RdUserModel(userId, name, user.colorBucket)
    }

    override fun jumpTo(user: RdUserModel) {
        if (logger.isDebugEnabled) {
            logger.debug(decryptString(-1644355954, -1644345098, 83547348183250L.toInt()) + user.userId, null)
        }
        // Jumping is only signalled through the model by id; no local state changes here.
        model.jumpTo.fire(user.userId)
    }

    override fun startFollowing(user: RdUserModel) {
        // singleOrNull yields null when no entry or more than one entry has this id, so the
        // assignment then stops following instead of picking one.
        val target = model.users.entries.singleOrNull { it.value.userId == user.userId }?.key

        model.follow.value = target
        // recentLead is snapshotted after the follow change, from whatever lead holds at that
        // moment.
        recentLead = Property(lead.value)
    }

    override fun stopFollowing() {
        // The snapshot is taken before follow is cleared, so recentLead keeps the user that was
        // just being followed.
        val recentLead = Property(lead.value)

        model.follow.value = null
        this.recentLead = recentLead
    }

    override fun requestFollowing(user: RdUserModel, force: Boolean) {
        // The cookie marks this fire as local so the followingRequest handler bound in
        // bindWithModel skips it.
        UserRequestFollowingCookie.using {
            model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
        }
    }

    override fun requestStopFollowing(user: RdUserModel) {
        // Same cookie guard as requestFollowing, here for the stopFollowingRequest handler.
        UserRequestFollowingCookie.using {
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    override fun getUserById(id: RdUserId): RdUserModel? {
        return model.users[id]
    }

    override fun getUserProperties(user: RdUserModel): RdUserProperties? {
        return model.userProperties[user.userId]
    }

    /**
     * Any missing link in the control-host session chain yields null and then only the base
     * actions; host users never get the kick action either.
     */
    override fun createUserActions(user: RdUserModel): List<AnAction?> {
        val control = ThinClientUnattendedHostControlHost.getInstance()
        val session = control.session.value
        val controlModel = session?.model
        val controlSession = controlModel?.session?.value

        if (controlSession == null || user.isHost()) {
            return super.createUserActions(user)
        }

        // Otherwise a separator and a kick action bound to the current control session are
        // appended after the base actions.
        return super.createUserActions(user) + listOf<AnAction>(
            Separator(),
            createKickAction(controlSession, user)
        )
    }
}
