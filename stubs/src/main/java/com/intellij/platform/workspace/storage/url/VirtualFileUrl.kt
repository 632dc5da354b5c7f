// Stand-in for the absent IDE host: a file's URL in the workspace model, and the manager that makes them.
package com.intellij.platform.workspace.storage.url

data class VirtualFileUrl(val url: String) {
  val presentableUrl: String get() = url.removePrefix("file://")
}

class VirtualFileUrlManager {
  private val urls = HashMap<String, VirtualFileUrl>()

  fun getOrCreateFromUrl(url: String): VirtualFileUrl = synchronized(urls) { urls.getOrPut(url) { VirtualFileUrl(url) } }
}
