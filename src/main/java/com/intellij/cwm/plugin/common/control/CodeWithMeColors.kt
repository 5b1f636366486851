package com.intellij.cwm.plugin.common.control

import com.jetbrains.codeWithMe.model.RdUserModel
import java.awt.Color
import kotlin.math.abs

/** The colours that tell users apart: each user gets a bucket, preferably one that no other user holds. */
object CodeWithMeColors {
  val COLORS: List<Color> = listOf(
    Color(0x3574F0), Color(0xE55765), Color(0x5FB865), Color(0xD6AE58),
    Color(0x955AE0), Color(0x2AA1A1), Color(0xE08855), Color(0xC94F91),
  )

  /** The bucket that the name hashes to, or the next free one after it; the hashed one when all are taken. */
  fun calculateColorBucketForUser(name: String, occupied: List<Int>): Int {
    val preferred = abs(name.hashCode() % COLORS.size)
    return COLORS.indices.map { (preferred + it) % COLORS.size }.firstOrNull { it !in occupied } ?: preferred
  }
}

fun RdUserModel.getBackgroundColor(): Color = CodeWithMeColors.COLORS[abs(colorBucket) % CodeWithMeColors.COLORS.size]
