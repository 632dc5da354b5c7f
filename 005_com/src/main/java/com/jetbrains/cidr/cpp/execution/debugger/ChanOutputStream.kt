/*
 * Exposes a blocking SocketChannel as an OutputStream. A single byte goes through the array write,
 * which wraps the given range in a ByteBuffer for the channel.
 */
package com.jetbrains.cidr.cpp.execution.debugger

import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class ChanOutputStream(private val myChan: SocketChannel) : OutputStream() {
  init {
    require(myChan.isBlocking) { "Channel in blocking mode expected" }
  }

  @Throws(IOException::class)
  override fun write(b: Int) {
    val buf = byteArrayOf(b.toByte())
    write(buf, 0, 1)
  }

  @Throws(IOException::class)
  override fun write(b: ByteArray, off: Int, len: Int) {
    myChan.write(ByteBuffer.wrap(b, off, len))
  }
}
