// Stand-in for the host platform: an rd protocol; generated models hang off it as extensions.
package com.jetbrains.rd.framework

interface IProtocol {
  val name: String
}
