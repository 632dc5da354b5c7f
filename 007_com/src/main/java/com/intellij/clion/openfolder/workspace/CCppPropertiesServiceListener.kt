/*
 * Defines a message-bus listener whose serviceUpdated callback does nothing by default, plus the
 * topic that publishers and subscribers share.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.util.messages.Topic

interface CCppPropertiesServiceListener {
  fun serviceUpdated() {}

  companion object {
    /**
     * The topic is named after the interface's simple name.
     */
    @JvmStatic
    val TOPIC: Topic<CCppPropertiesServiceListener> = Topic.create(CCppPropertiesServiceListener::class.simpleName!!,
                                                                   CCppPropertiesServiceListener::class.java)
  }
}
