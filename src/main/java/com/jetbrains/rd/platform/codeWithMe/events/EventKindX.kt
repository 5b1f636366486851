package com.jetbrains.rd.platform.codeWithMe.events

object EventKindX: ConnectionEvent() {

    // The name is stored encoded; each char is XORed with 83 and a key that repeats every 7 chars.
    private val label: String = run {
        val chars = "".toCharArray()
        for (i in chars.indices) {
            val key = when (i % 7) {
                0 -> 45
                1 -> 113
                2 -> 43
                3 -> 14
                4 -> 33
                5 -> 49
                else -> 41
            }
            chars[i] = (chars[i].code xor (83 xor key)).toChar()
        }
        String(chars).intern()
    }

    override fun toString(): String {
        return label
    }

    override fun hashCode(): Int {
        return -1895521683
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EventKindX
    }
}
