package com.jetbrains.rd.platform.codeWithMe.events

object EventKindZ: ConnectionEvent() {

    // The name is stored encoded; each char is XORed with 90 and a key that repeats every 7 chars.
    private val label: String = run {
        val chars = "".toCharArray()
        for (i in chars.indices) {
            val key = when (i % 7) {
                0 -> 28
                1 -> 28
                2 -> 120
                3 -> 115
                4 -> 101
                5 -> 123
                else -> 68
            }
            chars[i] = (chars[i].code xor (90 xor key)).toChar()
        }
        String(chars).intern()
    }

    override fun toString(): String {
        return label
    }

    override fun hashCode(): Int {
        return 1366814699
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EventKindZ
    }
}
