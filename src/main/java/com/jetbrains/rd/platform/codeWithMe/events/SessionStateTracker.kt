package com.jetbrains.rd.platform.codeWithMe.events

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tracks session state changes and validates each transition against the current state.
 * Requested states are queued and applied in order. Unexpected transitions are logged as
 * errors but still applied; transitions back to [Idle] or out of [ConnectionEvent] are rejected.
 */
abstract class SessionStateTracker(
  protected val scope: CoroutineScope
) {
  companion object {
    // Per-position keys used when unpacking the string table
    private val segmentKeys = intArrayOf(121, 59, 21, 17, 119, 112, 79)

    // Shift chosen by the first character of a packed string
    private val charShifts = intArrayOf(
      220, 229, 240, 24, 106, 195, 246, 168, 206, 22,
      200, 36, 93, 33, 17, 45, 223, 203, 117, 212,
      230, 4, 193, 99, 158, 255, 41, 53, 46, 156,
      213, 50, 1, 197, 201, 155, 165, 57, 163, 244,
      174, 29, 250, 245, 114, 235, 221, 55, 27, 173,
      60, 112, 219, 48, 236, 218, 83, 91, 251, 81,
      30, 186, 20, 31, 80, 37, 88, 87, 147, 47,
      8, 190, 172, 183, 64, 97, 110, 232, 85, 247,
      254, 184, 127, 182, 196, 188, 150, 124, 105, 171,
      102, 10, 162, 52, 122, 7, 82, 153, 101, 208,
      139, 40, 107, 152, 6, 131, 143, 116, 100, 175,
      194, 16, 104, 249, 216, 67, 42, 21, 61, 70,
      176, 226, 86, 25, 227, 140, 71, 118, 78, 66,
      75, 224, 177, 35, 34, 170, 204, 253, 121, 135,
      179, 231, 144, 145, 164, 210, 38, 141, 205, 198,
      44, 56, 234, 146, 32, 237, 166, 222, 157, 217,
      238, 13, 12, 191, 14, 79, 134, 125, 128, 68,
      65, 74, 123, 39, 15, 192, 149, 94, 120, 5,
      187, 115, 138, 167, 92, 96, 248, 130, 228, 26,
      209, 3, 9, 111, 252, 19, 109, 84, 211, 129,
      59, 126, 2, 76, 160, 73, 51, 98, 69, 0,
      108, 103, 58, 185, 199, 242, 142, 180, 11, 133,
      23, 241, 49, 233, 72, 207, 63, 90, 43, 89,
      62, 132, 159, 119, 28, 178, 243, 137, 202, 148,
      136, 18, 189, 95, 215, 225, 181, 239, 169, 113,
      161, 77, 154, 151, 214, 54
    )

    // Unpacks the length-prefixed segments of both data strings into the string table
    private val stringTable: Array<String?> = run {
      val table = arrayOfNulls<String>(9)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 14
      var offset = -1
      var key = 55
      var lastPart = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (key xor segmentKeys[i % 7])).toChar()
          i++
        } while (i < chars.size)
        table[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < dataLength) {
          segmentLength = data[offset].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = data.length
        segmentLength = '"'.code
        offset = -1
        key = 58
        lastPart = true
      }
      table
    }

    private val stringCache = arrayOfNulls<String>(9)

    private val logger: Logger = Logger.getInstance(Companion::class.java)
    private const val replayCount = 1
    private const val bufferCapacity = 10
    private val initialState: SessionState = Idle

    // Returns the unpacked string selected by the arguments, caching the result
    private fun lookupString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0xffffb34d.toInt()) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        val shift = charShifts[chars[0].code and 0xff]
        val mixed = key xor seed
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
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }

  // Shared state flow that can be accessed by child classes
  protected val stateFlow = MutableSharedFlow<SessionState>(
    replay = replayCount,
    extraBufferCapacity = bufferCapacity
  ).apply {
    tryEmit(initialState)
  }

  private val transitions = MutableSharedFlow<SessionState>(
    replay = replayCount,
    extraBufferCapacity = bufferCapacity
  )

  val states: SharedFlow<SessionState>
    get() = stateFlow.asSharedFlow()

  abstract val displayName: String

  init {
    scope.launch {
      stateFlow.collect { state ->
        if (logger.isDebugEnabled) {
          logger.debug("$displayName state changed to: $state")
        }
        handleState(state)
      }
    }

    scope.launch {
      transitions.collect { state ->
        if (logger.isDebugEnabled) {
          logger.debug("$displayName transitioning to: $state")
        }
        val accepted = try {
          compareAndSet(stateFlow.first(), state)
        } catch (e: IllegalStateException) {
          // a rejected transition is dropped; the states queued after it still apply
          logger.error(e)
          false
        }
        if (accepted) {
          stateFlow.emit(state)
        }
      }
    }
  }

  /**
   * Shuts down this state tracker and performs any necessary cleanup.
   *
   * @param exitCode Exit code to be used if shutting down the JVM
   * @param message Optional message to be logged during shutdown
   */
  abstract suspend fun shutdown(exitCode: Int, message: String?)

  /**
   * Handles state changes and their side effects.
   * This method is called whenever the session state changes to allow
   * subclasses to respond to state transitions.
   *
   * @param state The new session state
   */
  abstract suspend fun handleState(state: SessionState)

  /**
   * Queues a new state; it is validated against the current state before being applied.
   * @param state The state to transition to
   */
  suspend fun emitState(state: SessionState) {
    if (logger.isDebugEnabled) {
      logger.debug(displayName + lookupString(128055390 + 12285, -128055390 - 21622, 39943067769623L.toInt()) + state)
    }
    transitions.emit(state)
  }

  /**
   * Returns the current session state.
   * @return The current state
   */
  suspend fun getCurrentState(): SessionState = stateFlow.first()

  /**
   * Validates if a state transition is allowed based on the current state and the new state.
   * Unexpected transitions are logged as errors but still allowed to proceed.
   *
   * @param currentValue The current state
   * @param newValue The new state to transition to
   * @return true if the new state should be applied
   * @throws IllegalStateException on a transition to [Idle] or out of [ConnectionEvent]
   */
  private fun compareAndSet(currentValue: SessionState, newValue: SessionState): Boolean {
    if (logger.isDebugEnabled) {
      logger.debug(displayName + lookupString(-535027740 - -60347, -534896670 + -57068, 16720842635472L.toInt()) + currentValue +
                   lookupString(-535027740 - -60346, 534896670 + 42350, 16720842635472L.toInt()) + newValue)
    }

    return when (currentValue) {
      is Idle -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> true
        is ConnectedState -> logInvalidTransition(currentValue, newValue)
        is DisconnectedState -> logInvalidTransition(currentValue, newValue)
        is ClosedState -> logInvalidTransition(currentValue, newValue)
        is StoppedState -> logInvalidTransition(currentValue, newValue)
        is ConnectionEvent -> logInvalidTransition(currentValue, newValue)
      }
      is ConnectingState -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> false
        is ConnectedState -> true
        is DisconnectedState -> true
        is ClosedState -> true
        is StoppedState -> true
        is ConnectionEvent -> true
      }
      is ConnectedState -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> logInvalidTransition(currentValue, newValue)
        is ConnectedState -> false
        is DisconnectedState -> true
        is ClosedState -> true
        is StoppedState -> true
        is ConnectionEvent -> true
      }
      is DisconnectedState -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> true
        is ConnectedState -> logInvalidTransition(currentValue, newValue)
        is DisconnectedState -> false
        is ClosedState -> logInvalidTransition(currentValue, newValue)
        is StoppedState -> logInvalidTransition(currentValue, newValue)
        is ConnectionEvent -> true
      }
      is ClosedState -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> true
        is ConnectedState -> logInvalidTransition(currentValue, newValue)
        is DisconnectedState -> logInvalidTransition(currentValue, newValue)
        is ClosedState -> false
        is StoppedState -> logInvalidTransition(currentValue, newValue)
        is ConnectionEvent -> true
      }
      is StoppedState -> when (newValue) {
        is Idle -> rejectToIdle(currentValue, newValue)
        is ConnectingState -> true
        is ConnectedState -> logInvalidTransition(currentValue, newValue)
        is DisconnectedState -> logInvalidTransition(currentValue, newValue)
        is ClosedState -> logInvalidTransition(currentValue, newValue)
        is StoppedState -> false
        is ConnectionEvent -> true
      }
      is ConnectionEvent -> when (newValue) {
        is Idle -> rejectFromError(currentValue, newValue)
        is ConnectingState -> rejectFromError(currentValue, newValue)
        is ConnectedState -> rejectFromError(currentValue, newValue)
        is DisconnectedState -> rejectFromError(currentValue, newValue)
        is ClosedState -> rejectFromError(currentValue, newValue)
        is StoppedState -> rejectFromError(currentValue, newValue)
        is ConnectionEvent -> false
      }
    }
  }

  private fun rejectToIdle(
    currentState: SessionState,
    newState: Idle
  ): Nothing {
    throw IllegalStateException(lookupString(592567470 + 10036, -592567470 - 22807, 120048038293675L.toInt()) + currentState +
                                lookupString(592567470 + 10037, -592567470 - 20422, 120048038293675L.toInt()) + newState)
  }

  private fun logInvalidTransition(
    currentState: SessionState,
    newState: SessionState
  ): Boolean {
    logger.error(lookupString(383904030 - 7434, -383904030 - -7672, 28230436159327L.toInt()) + currentState +
                 lookupString(383904030 - 7431, -383904030 - -1430, 28230436159327L.toInt()) + newState)
    return true
  }

  private fun rejectFromError(
    currentState: ConnectionEvent,
    newState: SessionState
  ): Nothing {
    throw IllegalStateException(lookupString(560455320 + 23020, 560455320 + 36118, 32684140628942L.toInt()) + currentState +
                                lookupString(560455320 + 23022, -560455320 - 14463, 32684140628942L.toInt()) + newState)
  }
}
