/*
 * Holds one connection state that moves only along allowed transitions, rejecting or ignoring the
 * rest, and broadcasts each accepted change to subscribers. Every write goes through
 * assignIfAllowed, which compares and assigns under a single ReentrantLock; the change signal
 * fires only after that lock is released. advise reads the value and subscribes while holding the
 * same lock, so no assignment can land between those two steps. Error texts are rebuilt at run
 * time from a string table in the companion object and cached per slot.
 */
package com.jetbrains.rd.platform.codeWithMe.counters

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SynchronizedProperty : IProperty<SynchronizedState>, IPropertyViewWithFlow<SynchronizedState> {
  private val lock = ReentrantLock()

  /**
   * Starts as ConnectingState; after that only reset() puts it back, because assignIfAllowed
   * throws when ConnectingState is the new value.
   */
  private var current: SynchronizedState = ConnectingState

  private val changeSignal = Signal<SynchronizedState>()

  override var value: SynchronizedState
    get() = current
    set(newValue) {
      // The assignment takes the lock, but the signal fires outside it, so handlers may run
      // concurrently with another write.
      if (assignIfAllowed(newValue)) changeSignal.fire(newValue)
    }

  /**
   * Returns false without throwing once the state has left ConnectingState or ConnectedState.
   * Example: current is ConnectedState; ComputedValue is accepted and fired, giving true. A later
   * LazyValue then returns false here, while assigning value = LazyValue would throw.
   */
  fun setValueIfChanged(newValue: SynchronizedState): Boolean {
    val changed = lock.withLock {
      // The lock is reentrant, so assignIfAllowed can take it again inside this block, and this
      // check and the assignment happen as one step.
      if (current !in listOf(ConnectingState, ConnectedState)) return false
      assignIfAllowed(newValue)
    }
    if (!changed) return false
    changeSignal.fire(newValue)
    return true
  }

  /**
   * block runs only if this call changed the value and fired the signal, and it runs after the
   * handlers.
   */
  fun setValueAndRun(newValue: SynchronizedState, block: () -> Unit) {
    if (!setValueIfChanged(newValue)) return
    block()
  }

  override fun asFlow(): Flow<SynchronizedState> {
    return PropertyFlow(this)
  }

  /**
   * A handler on a dead lifetime is neither called nor subscribed.
   */
  override fun advise(lifetime: Lifetime, handler: (SynchronizedState) -> Unit) {
    if (!lifetime.isAlive) return
    // Holding the lock means the initial handler call and the subscription see the same value,
    // with no assignment between them.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  override val change: ISource<SynchronizedState>
    get() = changeSignal

  override fun set(value: SynchronizedState) {
    this.value = value
  }

  /**
   * Fires nothing, so subscribers still hold the last value that was fired.
   */
  fun reset() = lock.withLock { current = ConnectingState }

  /**
   * Returns true only when current was replaced. Returns false for a repeat or an ignored
   * transition, and throws for a forbidden one. From ConnectingState or ConnectedState any new
   * value other than ConnectingState is accepted.
   */
  private fun assignIfAllowed(newValue: SynchronizedState): Boolean {
    // Only the low 32 bits are passed to decode, through toInt().
    val seed = 9446576203755L
    lock.withLock {
      // Equality here uses ==, so an equal but separate instance also counts as no change.
      if (current == newValue) return false
      // Moving back to ConnectingState is always an error; reset() is the only way to return to
      // it.
      if (newValue == ConnectingState) error(decode(1943112750 + 1847, 1943112750 + 9011, seed.toInt()) + current + decode(1943112750 + 1844, -1943112750 - 19225, seed.toInt()))

      when (current) {
        is ComputedValue -> {
          when (newValue) {
            is ConnectingState -> error(decode(1943112750 + 1845, 1943112750 + 9674, seed.toInt()))
            is ComputedValue, is ConnectionReset -> return false // ignore for additional computed value operations
            is LazyValue -> error(decode(1943112750 + 1842, 1943112750 + 12383, seed.toInt()) + current + decode(1943112750 + 1843, 1943112750 + 22074, seed.toInt()) + newValue)
            is ConnectedState -> error(decode(1943112750 + 1856, 1943112750 + 22581, seed.toInt()) + current + decode(1943112750 + 1857, -1943112750 - 17194, seed.toInt()) + newValue)
            else -> throw NoWhenBranchMatchedException()
          }
        }
        is ConnectionReset -> {
          // Once the connection is reset, every other new state is an error and a repeated reset
          // is ignored.
          when (newValue) {
            is ConnectingState -> error(decode(1943112750 + 1854, 1943112750 + 20209, seed.toInt()))
            is ComputedValue, is LazyValue, is ConnectedState -> error(decode(1943112750 + 1856, 1943112750 + 22581, seed.toInt()) + current + decode(1943112750 + 1857, -1943112750 - 17194, seed.toInt()) + newValue)
            is ConnectionReset -> return false
            else -> throw NoWhenBranchMatchedException()
          }
        }
        is LazyValue -> {
          // After LazyValue only LazyValue and ConnectionReset are tolerated; neither of them
          // changes current.
          when (newValue) {
            is ConnectingState -> error(decode(1943112750 + 1854, 1943112750 + 20209, seed.toInt()))
            is ComputedValue -> error(decode(1943112750 + 1856, 1943112750 + 22581, seed.toInt()) + current + decode(1943112750 + 1857, -1943112750 - 17194, seed.toInt()) + newValue)
            is ConnectionReset, is LazyValue -> return false // ignore for additional lazy value operations
            is ConnectedState -> error(decode(1943112750 + 1856, 1943112750 + 22581, seed.toInt()) + current + decode(1943112750 + 1857, -1943112750 - 17194, seed.toInt()) + newValue)
            else -> throw NoWhenBranchMatchedException()
          }
        }
        else -> Unit
      }
      // Reached only when current is ConnectingState or ConnectedState, or when no branch above
      // returned or threw.
      current = newValue
      return true
    }
  }

  companion object {
    /**
     * Holds the still-masked strings that decode reads by slot; it is filled once by init.
     */
    private val encrypted: Array<String?>
    /**
     * Holds one decoded string per slot, so each string is decoded at most once.
     */
    private val cache = arrayOfNulls<String>(13)

    // Unpacks the encrypted string table from its length-prefixed parts.
    init {
      val decoded = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first part is 8 chars long; each later part's length is the char stored just before
      // it.
      var partLength = 8
      var pos = -1
      // Each pass has its own base key: 112 for the first pass and 87 for the second, which
      // lastPart marks as the final one.
      var key = 112
      var lastPart = false
      while (true) {
        pos++
        val chars = data.substring(pos, pos + partLength).toCharArray()
        var j = 0
        do {
          // The mask repeats every seven chars and is combined with the pass key before it is
          // applied to each char.
          val mask = when (j % 7) {
            0 -> 62
            1 -> 59
            2 -> 125
            3 -> 122
            4 -> 120
            5 -> 57
            else -> 88
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        decoded[count++] = String(chars).intern()
        pos += partLength
        // A length char remains, so read it as the next part's size; pos++ at the top of the loop
        // then skips over it.
        if (pos < dataLength) {
          partLength = data[pos].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        partLength = 8
        pos = -1
        key = 87
        lastPart = true
      }
      encrypted = decoded
    }

    // Decrypts and caches the string table entry selected by the given keys.
    private fun decode(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id, seed and the constant combined are used as the slot index.
      val slot = (id xor seed xor 0x348d) and 0xffff
      if (cache[slot] == null) {
        val chars = encrypted[slot]!!.toCharArray()
        // The first stored char's low byte selects a shift from a fixed 256-entry table, and the
        // shift is subtracted from both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 251; 1 -> 87; 2 -> 204; 3 -> 24; 4 -> 187; 5 -> 61; 6 -> 210; 7 -> 49
          8 -> 103; 9 -> 41; 10 -> 55; 11 -> 238; 12 -> 21; 13 -> 171; 14 -> 176; 15 -> 13
          16 -> 136; 17 -> 240; 18 -> 205; 19 -> 178; 20 -> 177; 21 -> 84; 22 -> 52; 23 -> 209
          24 -> 6; 25 -> 128; 26 -> 255; 27 -> 74; 28 -> 200; 29 -> 232; 30 -> 228; 31 -> 23
          32 -> 40; 33 -> 181; 34 -> 113; 35 -> 182; 36 -> 102; 37 -> 38; 38 -> 225; 39 -> 214
          40 -> 173; 41 -> 22; 42 -> 199; 43 -> 124; 44 -> 229; 45 -> 184; 46 -> 70; 47 -> 196
          48 -> 2; 49 -> 99; 50 -> 83; 51 -> 108; 52 -> 100; 53 -> 144; 54 -> 246; 55 -> 195
          56 -> 237; 57 -> 168; 58 -> 30; 59 -> 39; 60 -> 218; 61 -> 174; 62 -> 25; 63 -> 112
          64 -> 231; 65 -> 47; 66 -> 54; 67 -> 107; 68 -> 109; 69 -> 8; 70 -> 45; 71 -> 159
          72 -> 175; 73 -> 172; 74 -> 191; 75 -> 249; 76 -> 150; 77 -> 235; 78 -> 33; 79 -> 230
          80 -> 97; 81 -> 201; 82 -> 62; 83 -> 223; 84 -> 16; 85 -> 198; 86 -> 36; 87 -> 86
          88 -> 9; 89 -> 226; 90 -> 122; 91 -> 244; 92 -> 143; 93 -> 93; 94 -> 156; 95 -> 15
          96 -> 253; 97 -> 163; 98 -> 118; 99 -> 224; 100 -> 146; 101 -> 43; 102 -> 17; 103 -> 37
          104 -> 105; 105 -> 190; 106 -> 157; 107 -> 138; 108 -> 64; 109 -> 7; 110 -> 4; 111 -> 153
          112 -> 51; 113 -> 5; 114 -> 69; 115 -> 202; 116 -> 58; 117 -> 63; 118 -> 26; 119 -> 77
          120 -> 243; 121 -> 3; 122 -> 27; 123 -> 123; 124 -> 194; 125 -> 94; 126 -> 34; 127 -> 46
          128 -> 71; 129 -> 197; 130 -> 115; 131 -> 127; 132 -> 89; 133 -> 35; 134 -> 78; 135 -> 149
          136 -> 67; 137 -> 20; 138 -> 192; 139 -> 59; 140 -> 11; 141 -> 1; 142 -> 189; 143 -> 80
          144 -> 241; 145 -> 248; 146 -> 242; 147 -> 75; 148 -> 170; 149 -> 151; 150 -> 220; 151 -> 186
          152 -> 82; 153 -> 66; 154 -> 48; 155 -> 160; 156 -> 79; 157 -> 148; 158 -> 116; 159 -> 154
          160 -> 110; 161 -> 211; 162 -> 29; 163 -> 233; 164 -> 18; 165 -> 12; 166 -> 215; 167 -> 44
          168 -> 185; 169 -> 85; 170 -> 129; 171 -> 119; 172 -> 111; 173 -> 132; 174 -> 60; 175 -> 155
          176 -> 31; 177 -> 72; 178 -> 91; 179 -> 250; 180 -> 90; 181 -> 216; 182 -> 68; 183 -> 145
          184 -> 98; 185 -> 239; 186 -> 169; 187 -> 73; 188 -> 137; 189 -> 135; 190 -> 222; 191 -> 42
          192 -> 142; 193 -> 166; 194 -> 130; 195 -> 193; 196 -> 106; 197 -> 131; 198 -> 245; 199 -> 140
          200 -> 28; 201 -> 10; 202 -> 180; 203 -> 76; 204 -> 19; 205 -> 161; 206 -> 219; 207 -> 95
          208 -> 117; 209 -> 134; 210 -> 57; 211 -> 212; 212 -> 207; 213 -> 96; 214 -> 0; 215 -> 101
          216 -> 208; 217 -> 234; 218 -> 158; 219 -> 120; 220 -> 254; 221 -> 88; 222 -> 14; 223 -> 50
          224 -> 32; 225 -> 164; 226 -> 167; 227 -> 165; 228 -> 104; 229 -> 152; 230 -> 114; 231 -> 236
          232 -> 126; 233 -> 247; 234 -> 53; 235 -> 92; 236 -> 139; 237 -> 125; 238 -> 81; 239 -> 217
          240 -> 221; 241 -> 121; 242 -> 213; 243 -> 206; 244 -> 147; 245 -> 203; 246 -> 65; 247 -> 133
          248 -> 252; 249 -> 141; 250 -> 188; 251 -> 227; 252 -> 162; 253 -> 183; 254 -> 179
          else -> 56
        }
        // The low byte of key xor seed starts the key for even positions; the next byte starts the
        // key for odd positions.
        val mixed = key xor seed
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor even).toChar()
            // After each char the key is rotated right by 3 within 8 bits and mixed with the char
            // just produced, so every output depends on all earlier chars in the same parity.
            even = (((even ushr 3) or (even shl 5)) xor chars[k].code) and 0xff
          } else {
            chars[k] = (chars[k].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Interning makes repeat calls return the same String instance for a slot.
        cache[slot] = String(chars).intern()
      }
      return cache[slot]!!
    }
  }
}
