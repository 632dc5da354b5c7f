/*
 * Exposes a blocking SocketChannel as an InputStream. Both reads go to the channel through a
 * ByteBuffer that wraps the caller's array.
 */
package com.jetbrains.cidr.cpp.execution.debugger

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel

class ChanInputStream(private val myChan: SocketChannel) : InputStream() {
  init {
    require(myChan.isBlocking) { "Channel in blocking mode expected" }
  }

  @Throws(IOException::class)
  override fun read(): Int {
    val buf = ByteArray(1)
    val result = read(buf, 0, 1)
    // Masking with 0xFF turns a byte of -1 into 255, so it cannot be confused with end of stream.
    return if (result == -1) -1 else buf[0].toInt() and 0xFF // [0 ... 255]
  }

  @Throws(IOException::class)
  override fun read(b: ByteArray, off: Int, len: Int): Int {
    val buf = ByteBuffer.wrap(b, off, len)
    return myChan.read(buf)
  }
}
