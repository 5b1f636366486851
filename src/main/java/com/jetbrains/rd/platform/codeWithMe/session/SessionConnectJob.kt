/*
 * Runs one attempt to turn a client peer into a connected session: SessionConnectJob waits for the
 * peer's session, binds it to a slot, registers it and tries to start its transport with
 * TransportCreatorRegistry, then completes the shared future with the session. Several jobs can
 * share one future, counter and token, so only the first to complete the future keeps its session.
 * Every exit other than a successful completion reports to TransportCreatorRegistry.onCreatorDone.
 * Log texts are rebuilt at run time by the companion's table lookups, which cache each text after
 * first use.
 */
package com.jetbrains.rd.platform.codeWithMe.session

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds one attempt's inputs; counter, token, slot and peer are only passed through to
 * onCreatorDone and session setup.
 */
internal class SessionConnectJob(
    private val peer: ClientPeer,
    private val lifetimeDefinition: LifetimeDefinition,
    private val logPrefix: String,
    private val slot: Int,
    private val registry: TransportCreatorRegistry,
    private val future: CompletableFuture<ClientSession>,
    private val counter: AtomicInteger,
    private val token: String
) {
    private companion object {
        private const val STRING_SEED = 12159786357753L

        // Per-position masks applied while unpacking the string blobs.
        private val CHUNK_KEYS = intArrayOf(35, 30, 32, 97, 24, 86, 122)

        // Start offsets for decoding, indexed by the low byte of the first encoded char.
        private val START_KEYS = intArrayOf(
            38, 221, 39, 159, 222, 91, 102, 237, 88, 78, 251, 108, 106, 33, 104, 231,
            55, 255, 233, 207, 149, 52, 177, 25, 10, 171, 63, 11, 205, 176, 150, 83,
            35, 105, 17, 49, 77, 51, 212, 31, 187, 46, 136, 57, 113, 50, 253, 3,
            243, 54, 72, 81, 152, 70, 19, 71, 154, 146, 41, 180, 144, 69, 216, 53,
            160, 86, 162, 140, 166, 250, 247, 131, 47, 9, 193, 238, 27, 172, 199, 125,
            138, 58, 40, 117, 64, 245, 211, 129, 203, 85, 219, 42, 202, 118, 235, 147,
            242, 188, 213, 232, 170, 156, 151, 133, 66, 192, 220, 234, 226, 248, 161, 28,
            124, 92, 44, 137, 112, 115, 198, 73, 239, 218, 189, 121, 114, 65, 103, 26,
            128, 37, 20, 100, 141, 87, 179, 80, 82, 7, 126, 48, 244, 143, 241, 16,
            246, 74, 110, 59, 0, 68, 178, 6, 148, 194, 208, 135, 32, 29, 181, 90,
            142, 173, 195, 139, 45, 18, 127, 217, 60, 206, 99, 228, 157, 62, 4, 153,
            94, 249, 12, 15, 236, 1, 13, 182, 24, 230, 89, 169, 123, 191, 75, 8,
            34, 174, 93, 76, 84, 5, 240, 168, 201, 200, 183, 23, 122, 184, 98, 2,
            97, 119, 21, 116, 43, 132, 209, 79, 134, 214, 96, 155, 204, 167, 61, 224,
            252, 30, 158, 120, 186, 14, 197, 223, 196, 145, 210, 215, 229, 163, 67, 185,
            175, 254, 95, 22, 225, 190, 165, 107, 130, 36, 227, 164, 101, 56, 111, 109
        )

        /**
         * Both arrays share one index space of 18 entries; decodedStrings caches what decode
         * builds from the matching encodedStrings entry.
         */
        private val encodedStrings = arrayOfNulls<String>(18)
        private val decodedStrings = arrayOfNulls<String>(18)

        /**
         * Runs once when the companion loads, so encodedStrings is filled before any text call;
         * the second unpack starts at the index the first returned.
         */
        init {
            val count = unpack("", 24, 18, 0)
            unpack("", 25, 104, count)
        }

        // Splits a blob of length-prefixed chunks into encodedStrings, unmasking each chunk.
        private fun unpack(blob: String, firstLength: Int, mask: Int, start: Int): Int {
            // Each chunk's char i is XORed with mask xor CHUNK_KEYS[i % 7]; after a chunk, the
            // next char holds the next chunk's length, and the returned count lets a later call
            // append.
            var count = start
            var pos = 0
            var length = firstLength
            while (true) {
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (mask xor CHUNK_KEYS[i % 7])).toChar()
                }
                encodedStrings[count++] = String(chars).intern()
                pos += length
                if (pos >= blob.length) return count
                length = blob[pos].code
                pos++
            }
        }

        // Decodes and caches the string selected by id; key seeds the two alternating masks.
        private fun decode(id: Int, key: Int, seed: Int): String {
            val index = (id xor seed xor 0xc4d) and 0xffff
            // Returns the cached result on repeat calls, so each entry is transformed at most
            // once.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            val offset = START_KEYS[chars[0].code and 0xff]
            val mixed = key xor seed
            // Both running keys wrap into 0..255; for example a low byte of 10 with offset 20
            // gives -10, raised to 246.
            var even = (mixed and 0xff) - offset
            if (even < 0) even += 256
            var odd = ((mixed and 0xffff) ushr 8) - offset
            if (odd < 0) odd += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    // Rotates the 8-bit key right by 3 and XORs in the char just produced, so each
                    // key depends on earlier output; 246 rotates to 222 before that XOR.
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }

        private fun text(id: Int, key: Int): String = decode(id, key, STRING_SEED.toInt())
    }

    suspend operator fun invoke() {
        if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945780, 733945645)}", null)
        // The missing-session exit logs its own closing message instead of the common one.
        var sessionMissing = false
        try {
            if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945781, -733959114)}${peer.name}", null)
            // Suspends until the peer yields a session; a null result takes the early-exit branch
            // below.
            val session = peer.awaitSession(lifetimeDefinition)
            logger.info("$logPrefix${text(733945782, -733952807)}${session?.name}")

            if (session == null) {
                if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945783, -733942986)}", null)
                TransportCreatorRegistry.onCreatorDone(counter, registry, future, token, slot, logPrefix, peer)
                sessionMissing = true

                return
            }

            // The slot is assigned and the session registered before the start attempt, which
            // works on the registered session.
            session.assignSlot(slot)
            registry.registerTransport(logPrefix, session)

            val isTransportStarted = registry.tryStartTransport(logPrefix, session)

            if (isTransportStarted) {
                logger.info("$logPrefix${text(733945788, -733963978)}${session.name}${text(733945789, 733945196)}")
                // CompletableFuture.complete returns false when the future is already done,
                // meaning another job delivered its session first.
                val isCompleted = future.complete(session)
                if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945790, 733952709)}${session.name}${text(733945791, -733950793)}$isCompleted", null)

                if (isCompleted) {
                    logger.info("$logPrefix${text(733945786, 733942685)}${session.name}")
                } else {
                    logger.warn("$logPrefix${text(733945784, 733965762)}${session.name}${text(733945785, 733942637)}")
                    // A losing session's lifetime is ended so it does not linger beside the
                    // winner.
                    session.lifetime.terminate()
                    TransportCreatorRegistry.onCreatorDone(counter, registry, future, token, slot, logPrefix, peer)
                }
            } else {
                logger.info("$logPrefix${text(733945777, 733958493)}${session.name}${text(733945778, 733945274)}")
                TransportCreatorRegistry.onCreatorDone(counter, registry, future, token, slot, logPrefix, peer)
            }
        } catch (e: Throwable) {
            logger.debug("$logPrefix${text(733945787, 733958866)}${peer.name}${text(733945764, 733944294)}${e.message}", e)
            TransportCreatorRegistry.onCreatorDone(counter, registry, future, token, slot, logPrefix, peer)
        } finally {
            if (sessionMissing) {
                if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945776, 733949768)}", null)
            } else {
                if (logger.isDebugEnabled) logger.debug("$logPrefix${text(733945779, 733963511)}", null)
            }
        }
    }
}
