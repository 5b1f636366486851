package com.jetbrains.rd.platform.codeWithMe.events

object EventKindW: ConnectionEvent() {

    // The name is stored encoded; each char is XORed with 34 and a key that repeats every 7 chars.
    private val label: String = run {
        val chars = "".toCharArray()
        for (i in chars.indices) {
            val key = when (i % 7) {
                0 -> 117
                1 -> 34
                2 -> 23
                3 -> 90
                4 -> 109
                5 -> 124
                else -> 102
            }
            chars[i] = (chars[i].code xor (34 xor key)).toChar()
        }
        String(chars).intern()
    }

    override fun toString(): String {
        return label
    }

    override fun hashCode(): Int {
        return -1023531103
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EventKindW
    }
}
