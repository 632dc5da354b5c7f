// Stand-in for the host's API: the embedded browser's protocol model (a browser on the backend, its frames,
// resource requests the frontend forwards and the backend's responses, read chunk by chunk).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.string.IPrintable
import com.jetbrains.rd.util.string.PrettyPrinter

class RdCefBrowser {
  val resourceRequest = RdCall<RdCefResourceRequest, RdCefResponse>()
}

class RdCefFrame(val name: String)

class RdCefHeader(val name: String, val value: String)

class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefResponse(
  val status: Int,
  val statusText: String,
  val mimeType: String,
  val errorCode: Int,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String,
) : IPrintable {
  /** The next chunk of the body, at most the size asked; shorter at the end. */
  val nextDataChunk = RdCall<Int, ByteArray>()

  override fun print(printer: PrettyPrinter) {
    printer.print("RdCefResponse(status=$status, statusText=$statusText, mimeType=$mimeType, length=$length)")
  }
}
